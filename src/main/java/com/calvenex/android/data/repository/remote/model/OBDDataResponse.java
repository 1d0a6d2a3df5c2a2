/*
 * Adds to ApiResponse a nullable list of ObdDataDetails. It starts null, not empty, and the getter
 * returns whatever reference was stored.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class OBDDataResponse extends ApiResponse {
    @Nullable
    public List<ObdDataDetails> data;

    @Nullable
    public final List<ObdDataDetails> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<ObdDataDetails> data) {
        this.data = data;
    }
}
