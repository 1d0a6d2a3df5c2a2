/*
 * Orders objects by their tyrePosition field after casting both to TagConfiguration. Any other
 * type throws, and compareValues puts null positions first.
 */
package com.calvenex.android.ui.configureVehicle

import com.calvenex.android.data.database.model.TagConfiguration
import kotlin.comparisons.compareValues

class TyrePositionComparator<T> : Comparator<Any> {
    override fun compare(first: Any?, second: Any?): Int {
        return compareValues((first as TagConfiguration).tyrePosition, (second as TagConfiguration).tyrePosition)
    }
}
