/*
 * A tyre slot at a fixed position, with optional tyre and tag IDs.
 */
package com.calvenex.android.ui.addvehicles.data

data class Tyre (
    var tyrePosition: TyrePosition,
    var tyreID: String? = null,
    var tagID: String? = null
)
