/*
 * Treats an all-products response as successful only when success is true; a null flag gives
 * false.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.AllProductsResponse

internal object QrCodesSuccess : (AllProductsResponse) -> Boolean {
    override fun invoke(it: AllProductsResponse): Boolean = it.success == true
}
