/*
 * Sorts TagConfiguration objects by ascending tyrePosition, the same ordering
 * TyrePositionComparator1 produces, with any null first.
 */
package com.selvivan.calvenex.ui.homeScreen

import com.selvivan.calvenex.data.database.model.TagConfiguration

import java.util.Comparator

class TyrePositionComparator2 : Comparator<TagConfiguration> {
    override fun compare(a: TagConfiguration, b: TagConfiguration): Int = compareValues(
        a.tyrePosition,
        b.tyrePosition
    )
}
