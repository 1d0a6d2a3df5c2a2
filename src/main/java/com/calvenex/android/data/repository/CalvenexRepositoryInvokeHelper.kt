package com.calvenex.android.data.repository

import kotlin.jvm.internal.Intrinsics

object CalvenexRepositoryInvokeHelper {
    // Null-checks the function and a parameter value, then applies the function to the argument.
    @JvmStatic
    fun m(function: Function1<Any?, Any?>?, functionName: String?, value: Any?, valueName: String?, argument: Any?): Any? {
        Intrinsics.checkNotNullParameter(function, functionName)
        Intrinsics.checkNotNullParameter(value, valueName)
        // The value is only null-checked and never passed on; the function receives the separate
        // argument.
        return function!!.invoke(argument)
    }
}
