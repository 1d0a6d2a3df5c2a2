/*
 * Same ordering as TyrePositionComparatorA: ascending tyrePosition, with compareValues putting any
 * null first.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.database.model.TagConfiguration

class TyrePositionComparatorB : Comparator<TagConfiguration> {

    override fun compare(o1: TagConfiguration, o2: TagConfiguration): Int {
        return compareValues(o1.tyrePosition, o2.tyrePosition)
    }

}
