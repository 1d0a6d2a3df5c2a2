/*
 * Adds to ApiResponse a single nullable ProductQrCodesInfo. It stays null until set, so callers
 * must check it before reading any product detail.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class ProductValidationResponse extends ApiResponse {
    @Nullable
    public ProductQrCodesInfo product;

    @Nullable
    public final ProductQrCodesInfo getProduct() {
        return this.product;
    }

    public final void setProduct(@Nullable ProductQrCodesInfo product) {
        this.product = product;
    }
}
