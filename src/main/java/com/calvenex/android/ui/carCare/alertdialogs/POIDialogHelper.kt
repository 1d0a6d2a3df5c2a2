/*
 * Builds an alert dialog with a points of interest action, a where-to-refuel action and a close
 * icon, inflating its layout and finding each view lazily. Each public add method attaches a click
 * handler that calls the optional callback and then dismisses the base helper's dialog, so every
 * choice closes it.
 */
package com.calvenex.android.ui.carCare.alertdialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.calvenex.android.R
import com.calvenex.android.ui.BaseDialogHelper
import com.calvenex.android.ui.customviews.DashboardActionView

class POIDialogHelper(val context: Context) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.poi_dialog, null)
    }

    val closeIcon: ImageView by lazy {
        dialogView.findViewById<View>(R.id.closeIcon) as ImageView
    }

    val actionPOI: DashboardActionView by lazy {
        dialogView.findViewById<View>(R.id.actionPOI) as DashboardActionView
    }

    val actionWhereToRefuel: DashboardActionView by lazy {
        dialogView.findViewById<View>(R.id.actionWhereToRefuel) as DashboardActionView
    }


    /**
     * Only the inflated view is set, with no title or buttons on the builder.
     */
    override fun getBuilder(): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context)
            .setView(dialogView)
        return builder
    }

    fun addPOIClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(actionPOI, listener)
    }

    fun addWhereToRefuelClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(actionWhereToRefuel, listener)
    }

    fun closeIconClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(closeIcon, listener)
    }

    fun setClickListenerToDialogIcon(view: View, listener: (() -> Unit)?) {
        view.setOnClickListener {
            listener?.invoke()
            dialog?.dismiss()
        }
    }

    /**
     * Kotlin picks this overload for the two action views because DashboardActionView is more
     * specific than View. closeIcon goes to the View version.
     */
    fun setClickListenerToDialogIcon(
        view: DashboardActionView,
        listener: (() -> Unit)?
    ) {
        view.setOnClickListener {
            listener?.invoke()
            dialog?.dismiss()
        }
    }
}
