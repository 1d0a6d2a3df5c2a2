package com.calvenex.android.ui.trend

import com.calvenex.android.data.repository.remote.model.TpmsTrendData

/**
 * Orders items by deviceDateTime, earliest first, after casting each to TpmsTrendData; a null time
 * sorts first.
 */
internal class TpmsTrendDateTimeComparatorTwo<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        return compareValues(
            (first as TpmsTrendData).deviceDateTime,
            (second as TpmsTrendData).deviceDateTime
        )
    }
}
