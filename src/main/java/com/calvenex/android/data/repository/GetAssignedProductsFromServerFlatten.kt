/*
 * Turns a list of products with their tags into a Flowable that emits each item in list order and
 * then completes; an empty list emits nothing.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.TpmsProductWithTags
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetAssignedProductsFromServerFlatten :
    Function1<List<TpmsProductWithTags>, Publisher<out TpmsProductWithTags>> {
    override fun invoke(it: List<TpmsProductWithTags>): Publisher<out TpmsProductWithTags> {
        return Flowable.fromIterable(it)
    }
}
