/*
 * Reads an OBD data response's success flag; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.OBDDataResponse

internal object CloudWidgetSuccess : (OBDDataResponse) -> Boolean {
    override fun invoke(it: OBDDataResponse): Boolean = it.success!!
}
