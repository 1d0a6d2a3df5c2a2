/*
 * Orders TagConfigurations by tyrePosition ascending via compareValues, which places nulls first
 * if the field is nullable.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.database.model.TagConfiguration

class TyrePositionComparatorA : Comparator<TagConfiguration> {

    override fun compare(o1: TagConfiguration, o2: TagConfiguration): Int {
        return compareValues(o1.tyrePosition, o2.tyrePosition)
    }

}
