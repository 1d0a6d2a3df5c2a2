/*
 * Reads an HDB alert response's success flag; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.HDBAlertResponse

internal object HdbAlertSuccess : (HDBAlertResponse) -> Boolean {
    override fun invoke(it: HDBAlertResponse): Boolean = it.success!!
}
