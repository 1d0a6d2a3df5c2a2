/*
 * Adds to ApiResponse a nullable list of TripDataDetails. It starts null, so an unset list and an
 * empty list are distinguishable.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TripDataResponse extends ApiResponse {
    @Nullable
    public List<TripDataDetails> data;

    @Nullable
    public final List<TripDataDetails> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<TripDataDetails> data) {
        this.data = data;
    }
}
