/*
 * Extension that passes a trend-data failure to the activity's handleTrendDataError.
 */
package com.calvenex.android.ui.trend

internal fun TpmsTrendActivity.TrendDataErrorHandler(it: Throwable) {
    handleTrendDataError(it)
}
