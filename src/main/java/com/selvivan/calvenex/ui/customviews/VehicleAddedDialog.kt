/*
 * Supplies BaseDialogHelper with a success layout that is inflated once, on first use, and a
 * builder that shows it.
 */
package com.selvivan.calvenex.ui.customviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.BaseDialogHelper

class VehicleAddedDialog(val context: Context) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_vehilce_added_success, null)
    }

    /**
     * Each access builds a new Builder around the same lazily inflated view.
     */
    override val builder: AlertDialog.Builder
        get() = AlertDialog.Builder(context).setView(dialogView)

}
