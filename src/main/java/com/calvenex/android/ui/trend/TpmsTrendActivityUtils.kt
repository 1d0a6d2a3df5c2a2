package com.calvenex.android.ui.trend

import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.ui.utility.Utility

/**
 * Throws NullPointerException when deviceDateTime is null; callers must filter such entries first.
 */
fun convertDeviceDateTimeToMillis(datum: TpmsTrendData, utility: Utility): Long? {
    return utility.convertUTCtoMilliSeconds(
        datum.deviceDateTime!!
    )
}
