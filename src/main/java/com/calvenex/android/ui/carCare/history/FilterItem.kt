/*
 * Holds one history filter's name, icon and id, which defaults to -1.
 */
package com.calvenex.android.ui.carCare.history

data class FilterItem(
    val filterName: String,
    val icon: Int,
    val filterID: Int = -1
)
