/*
 * Orders tag configurations by ascending tyrePosition, using compareValues, for use in sorting.
 */
package com.selvivan.calvenex.ui.homeScreen

import com.selvivan.calvenex.data.database.model.TagConfiguration

class TyrePositionComparator : Comparator<TagConfiguration> {
    override fun compare(a: TagConfiguration, b: TagConfiguration): Int = compareValues(a.tyrePosition, b.tyrePosition)
}
