/*
 * Sorts TagConfiguration objects by ascending tyrePosition through compareValues; if the field
 * allows null, null sorts first.
 */
package com.selvivan.calvenex.ui.homeScreen

import com.selvivan.calvenex.data.database.model.TagConfiguration

import java.util.Comparator

class TyrePositionComparator1 : Comparator<TagConfiguration> {
    override fun compare(a: TagConfiguration, b: TagConfiguration): Int = compareValues(
        a.tyrePosition,
        b.tyrePosition
    )
}
