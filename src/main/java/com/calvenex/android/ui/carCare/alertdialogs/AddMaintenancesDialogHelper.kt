/*
 * Builds an alert dialog offering refueling, odometer update, expense and reminder actions plus a
 * close icon, all found in one inflated layout. The layout and each view are created lazily on
 * first access, so getBuilder and the listener methods can be called in any order after
 * construction. Each add method wires one view so that a tap runs the optional callback and then
 * dismisses the dialog held by the base helper.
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

class AddMaintenancesDialogHelper(val context: Context) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.add_maintenance_dialog, null)
    }
    val closeIcon: ImageView by lazy {
        dialogView.findViewById<View>(R.id.closeIcon) as ImageView
    }
    val actionRefueling: DashboardActionView by lazy {
        dialogView.findViewById<View>(R.id.actionRefueling) as DashboardActionView
    }
    val actionUpdateOdometer: DashboardActionView by lazy {
        dialogView.findViewById<View>(R.id.actionUpdateOdometer) as DashboardActionView
    }
    val actionExpense: DashboardActionView by lazy {
        dialogView.findViewById<View>(R.id.actionExpense) as DashboardActionView
    }
    val actionReminder: DashboardActionView by lazy {
        dialogView.findViewById<View>(R.id.actionReminder) as DashboardActionView
    }

    override fun getBuilder(): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context)
            .setView(dialogView)
        return builder
    }

    fun addExpenseClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(actionExpense, listener)
    }

    fun addRefuelClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(actionRefueling, listener)
    }

    fun addReminderClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(actionReminder, listener)
    }

    fun addUpdateOdometerClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(actionUpdateOdometer, listener)
    }

    fun closeIconClickListener(listener: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(closeIcon, listener)
    }

    /**
     * Used for the close icon. Kotlin picks the DashboardActionView overload below for the action
     * views because it is the more specific parameter type.
     */
    fun setClickListenerToDialogIcon(view: View, listener: (() -> Unit)?) {
        view.setOnClickListener {
            // The callback runs before dismissal, and a null callback still dismisses. If no
            // dialog exists yet, the safe call skips dismissing.
            listener?.invoke()
            dialog?.dismiss()
        }
    }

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
