/*
 * Adds to ApiResponse a nullable list of ProductQrCodesInfo under products. A new instance holds
 * null rather than an empty list, so iterating without a null check throws.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ProductsResponse extends ApiResponse {
    @Nullable
    public List<ProductQrCodesInfo> products;

    @Nullable
    public final List<ProductQrCodesInfo> getProducts() {
        return this.products;
    }

    public final void setProducts(@Nullable List<ProductQrCodesInfo> products) {
        this.products = products;
    }
}
