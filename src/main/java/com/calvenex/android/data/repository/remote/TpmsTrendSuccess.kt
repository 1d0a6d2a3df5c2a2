/*
 * Reads the success flag of a TPMS trend response; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.TpmsTrendDataResponse

internal object TpmsTrendSuccess : (TpmsTrendDataResponse) -> Boolean {
    override fun invoke(it: TpmsTrendDataResponse): Boolean = it.success!!
}
