/*
 * Adds to ApiResponse a nullable list of TpmsTrendData under data. The getter returns the stored
 * reference, or null if nothing was set.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TpmsTrendDataResponse extends ApiResponse {
    @Nullable
    public List<TpmsTrendData> data;

    @Nullable
    public final List<TpmsTrendData> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<TpmsTrendData> data) {
        this.data = data;
    }
}
