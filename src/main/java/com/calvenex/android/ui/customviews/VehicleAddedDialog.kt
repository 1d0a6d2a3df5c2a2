/*
 * Supplies a dialog whose content view is inflated lazily on first access from one layout, then
 * set on the AlertDialog builder returned to BaseDialogHelper.
 */
package com.calvenex.android.ui.customviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.calvenex.android.R
import com.calvenex.android.ui.BaseDialogHelper

class VehicleAddedDialog(val context: Context) : BaseDialogHelper() {
    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_vehilce_added_success, null)
    }

    override fun getBuilder(): AlertDialog.Builder = AlertDialog.Builder(context)
            .setView(dialogView)
}
