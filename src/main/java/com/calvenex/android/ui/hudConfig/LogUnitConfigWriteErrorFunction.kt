/*
 * Logs one fixed debug message for any unit config write error.
 */
package com.calvenex.android.ui.hudConfig

import android.util.Log

val LogUnitConfigWriteErrorFunction: (Throwable) -> Unit = {
    Log.d("Unit Write Config Data ", "Error") }
