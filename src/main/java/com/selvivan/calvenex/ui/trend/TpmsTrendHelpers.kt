/*
 * Stateless helpers for trend readings: converting a reading's UTC device time to milliseconds,
 * and matching a temperature string against constants.OVR_RANGE.
 */
package com.selvivan.calvenex.ui.trend

import com.selvivan.calvenex.data.repository.remote.model.TpmsTrendData
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility

object TpmsTrendHelpers {

    fun deviceDateTimeMillis(data: TpmsTrendData, utility: Utility) = run {
        // Throws if deviceDateTime is null.
        utility.convertUTCtoMilliSeconds(data.deviceDateTime!!)
    }

    fun isOvrRange(constants: Constants, temperature: String?): Boolean {
        return  temperature == constants.OVR_RANGE.toString()
    }
}
