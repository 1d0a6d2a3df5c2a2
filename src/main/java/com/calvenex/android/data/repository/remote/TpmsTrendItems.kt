/*
 * Returns the data list of a TPMS trend response; a null list throws NullPointerException instead
 * of returning empty.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.data.repository.remote.model.TpmsTrendDataResponse

internal object TpmsTrendItems : (TpmsTrendDataResponse) -> List<TpmsTrendData> {
    override fun invoke(it: TpmsTrendDataResponse): List<TpmsTrendData> = it.data!!
}
