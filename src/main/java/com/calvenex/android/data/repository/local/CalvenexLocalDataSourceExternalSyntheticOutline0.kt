/*
 * Checks that value is non-null, then returns, without throwing, a NotImplementedError carrying
 * message.
 */
package com.calvenex.android.data.repository.local

import kotlin.NotImplementedError
import kotlin.jvm.internal.Intrinsics

object CalvenexLocalDataSourceExternalSyntheticOutline0 {
    @JvmStatic
    public fun notImplementedError(
        value: String?,
        parameterName: String,
        message: String
    ): NotImplementedError {
        // A null value throws here, citing parameterName.
        Intrinsics.checkNotNullParameter(value, parameterName)
        return NotImplementedError(message)
    }
}
