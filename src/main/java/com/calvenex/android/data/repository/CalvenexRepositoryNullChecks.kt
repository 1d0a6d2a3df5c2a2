package com.calvenex.android.data.repository

import kotlin.jvm.internal.Intrinsics

object CalvenexRepositoryNullChecks {

    // Checks four values against null, each reported under the parameter name that follows it.
    @JvmStatic
    fun m(value1: String?, name1: String?, value2: String?, name2: String?,
          value3: String?, name3: String?, value4: String?, name4: String?) {
        // The checks run in order, so the first null value is the one reported, under its own
        // name, and later values go unchecked.
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
        Intrinsics.checkNotNullParameter(value4, name4)
    }
}
