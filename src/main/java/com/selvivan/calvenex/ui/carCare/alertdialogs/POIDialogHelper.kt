/*
 * Follows the same pattern for a points-of-interest choice dialog. It lazily inflates its layout,
 * finds the close icon and two action tiles in it, and makes each click run an optional callback
 * before dismissing the dialog kept by the base class. getBuilder supplies an AlertDialog.Builder
 * carrying that one view.
 */
package com.selvivan.calvenex.ui.carCare.alertdialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.BaseDialogHelper
import com.selvivan.calvenex.ui.customviews.DashboardActionView

class POIDialogHelper(val context: Context) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.poi_dialog, null)
    }

    val closeIcon: ImageView by lazy { dialogView.findViewById(R.id.closeIcon) }
    val actionPOI: DashboardActionView by lazy { dialogView.findViewById(R.id.actionPOI) }
    val actionWhereToRefuel: DashboardActionView by lazy { dialogView.findViewById(R.id.actionWhereToRefuel) }


    fun addPOIClickListener(func: (() -> Unit)? = null) =
        actionPOI.setClickListenerToDialogIcon(func)

    fun addWhereToRefuelClickListener(func: (() -> Unit)? = null) =
        actionWhereToRefuel.setClickListenerToDialogIcon(func)

    fun closeIconClickListener(func: (() -> Unit)? = null) =
        closeIcon.setClickListenerToDialogIcon(func)

    fun View.setClickListenerToDialogIcon(func: (() -> Unit)?) {
        setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }

    /**
     * Picked for the action tiles because their declared type is DashboardActionView. The callback
     * runs before dismissal, so it runs while the dialog is still shown.
     */
    fun DashboardActionView.setClickListenerToDialogIcon(func: (() -> Unit)?) {
        setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }


    override fun getBuilder(): AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

}
