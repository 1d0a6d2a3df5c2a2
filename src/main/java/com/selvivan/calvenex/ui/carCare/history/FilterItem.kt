/*
 * Holds a filter's display name, its icon resource and an id that defaults to -1.
 */
package com.selvivan.calvenex.ui.carCare.history

data class FilterItem (
    val filterName: String,
    val icon: Int,
    val filterID: Int = -1
)
