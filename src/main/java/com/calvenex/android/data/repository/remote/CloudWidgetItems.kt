/*
 * Returns the data list of an OBD data response unchanged, so a null list reaches the caller as
 * null.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.data.repository.remote.model.OBDDataResponse

internal object CloudWidgetItems : (OBDDataResponse) -> List<ObdDataDetails>? {
    override fun invoke(it: OBDDataResponse): List<ObdDataDetails>? = it.data
}
