/*
 * Builds the content of a maintenance-choice dialog from a layout and wires its close icon and
 * four action tiles to the caller's callbacks. The layout is inflated lazily on first access of
 * dialogView, and each child view is then looked up inside it, also lazily. getBuilder hands that
 * same view to an AlertDialog.Builder. Each click runs the caller's optional callback first and
 * then dismisses the dialog held by the base class.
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

class AddMaintenancesDialogHelper(val context: Context) : BaseDialogHelper() {

    /**
     * Inflated with no parent because the builder attaches it to the dialog. It is created once,
     * so every lookup and the builder share one view.
     */
    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.add_maintenance_dialog, null)
    }

    val closeIcon: ImageView by lazy { dialogView.findViewById(R.id.closeIcon) }
    val actionRefueling: DashboardActionView by lazy { dialogView.findViewById(R.id.actionRefueling) }
    val actionUpdateOdometer: DashboardActionView by lazy { dialogView.findViewById(R.id.actionUpdateOdometer) }
    val actionExpense: DashboardActionView by lazy { dialogView.findViewById(R.id.actionExpense) }
    val actionReminder: DashboardActionView by lazy { dialogView.findViewById(R.id.actionReminder) }


    fun addExpenseClickListener(func: (() -> Unit)? = null) =
        actionExpense.setClickListenerToDialogIcon(func)

    fun addRefuelClickListener(func: (() -> Unit)? = null) =
        actionRefueling.setClickListenerToDialogIcon(func)

    fun addReminderClickListener(func: (() -> Unit)? = null) =
        actionReminder.setClickListenerToDialogIcon(func)

    fun addUpdateOdometerClickListener(func: (() -> Unit)? = null) =
        actionUpdateOdometer.setClickListenerToDialogIcon(func)

    fun closeIconClickListener(func: (() -> Unit)? = null) =
        closeIcon.setClickListenerToDialogIcon(func)

    /**
     * Used for closeIcon. A null func only dismisses the dialog, and calling the setter again
     * replaces the earlier listener.
     */
    fun View.setClickListenerToDialogIcon(func: (() -> Unit)?) {
        setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }

    fun DashboardActionView.setClickListenerToDialogIcon(func: (() -> Unit)?) {
        setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }


    override fun getBuilder(): AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

}
