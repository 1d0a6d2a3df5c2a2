/*
 * Shows themed Android alert dialogs and Snackbars from one shared object. Each dialog method
 * first dismisses the dialog stored in alertDialog (some only when isShowing is set), builds a new
 * one with AlertDialog.Builder and getDialogTheme, stores it back in alertDialog and marks
 * isShowing, so only the latest dialog is tracked. Button handlers and dismiss listeners set
 * isShowing back to false. The Snackbar helpers build a Snackbar and pass it through
 * customizeSnackbar before showing it.
 */
package com.calvenex.android.ui.utility

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.calvenex.android.R
import com.calvenex.android.extensions.hideSoftKey

/**
 * Being an object, alertDialog and isShowing are single values shared by every caller, so a second
 * dialog request replaces the first one.
 */
object DialogUtils {
    var alertDialog: Dialog? = null
    /**
     * Set true after a dialog is shown and false by button handlers and dismiss listeners; the
     * input dialog registers no dismiss listener, so there only its buttons reset it.
     */
    var isShowing = false
    interface OnDialogOkActionListener {
        /**
         * Received dialog OK button click event.
         */
        fun onOkClick()

    }

    interface OnDialogYesNoActionListener {
        /**
         * Received dialog OK button click event.
         */
        fun onYesClick()

        /**
         * Received dialog NO button click event.
         */
        fun onNoClick()

    }
     interface OnInputDialogYesNoActionListener {
        /**
         * Received dialog OK button click event.
         */
        fun onYesClick(input: String)
        /**
         * Received dialog NO button click event.
         */
        fun onNoClick()


    }

    /**
     * Both showSnackBarMsg overloads call this just before show, giving every Snackbar white
     * action text and the app colour as background.
     */
    fun customizeSnackbar(context: Context,snackbar: Snackbar) {
        snackbar.setActionTextColor(Color.WHITE)

        val view = snackbar.view
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.calvenex_color))

    }

      /**
       * Masking uiMode keeps only the night bits; any value other than NIGHT_YES, such as
       * NIGHT_UNDEFINED, falls back to the light style.
       */
      fun getDialogTheme(context: Context): Int {
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> R.style.AlertDialogLight
            Configuration.UI_MODE_NIGHT_YES -> R.style.AlertDialogDark
            else -> R.style.AlertDialogLight
        }
    }

    fun showOkAlert(
        context: Context,
        title: String,
        message: String,
        onOkClick : (() -> Unit)? = null
    ) {
        // Dismissing the old dialog fires its dismiss listener, which also clears isShowing.
        if(isShowing){
            alertDialog?.dismiss()
        }

        val builder  =  AlertDialog.Builder(context, getDialogTheme(context))

        builder
            .setTitle(title)
            .setMessage(message)

        // The callback runs after the dialog is dismissed and the flag cleared.
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            isShowing = false
            onOkClick?.invoke()
        }

        alertDialog = builder.create()
        // With cancel disabled, back press and outside taps do nothing, so only the OK button
        // closes the dialog.
        alertDialog?.setCancelable(false)
        alertDialog?.setOnDismissListener {
            isShowing = false
        }
        isShowing = true
        alertDialog?.show()

    }

    fun showSnackBarMsg(
        context: Context,
        view: View?,
        text: String?,
        dismissAfterSecond: Int
    ) {
        // A null view or text throws NullPointerException here; dismissAfterSecond goes straight
        // to Snackbar as its duration, which Snackbar reads as a LENGTH constant or milliseconds.
        val snackbar =
            Snackbar.make(
                view!!,
                text!!, dismissAfterSecond
            )
        customizeSnackbar(context, snackbar)
        snackbar.show()
    }

    fun showSnackBarMsg(
        context: Context,
        parentView: View,
        message: String,
        length: Int,
        actionText: String?,
        actionClickListener: (Any) -> Unit
    ) {

        val snackbar = Snackbar.make(parentView, message, length)
        // The clicked View is handed to the callback as Any; Snackbar dismisses itself after the
        // action runs.
        snackbar.setAction(actionText) { v -> actionClickListener.invoke(v) }

        customizeSnackbar(context, snackbar)
        snackbar.show()
    }


    /**
     * Display alert box.
     *
     * @param context - activity context; nothing is shown when null
     * @param message - to display in alert box
     * @param listener - yes and no button click listener.
     */

    fun showYesNoAlert(
        context: Context?,
        title: String,
        message: String,
        listener: OnDialogYesNoActionListener?
    ) {
        if(isShowing){
            alertDialog?.dismiss()
        }
        // Uses the app's own R.string.ok and R.string.cancel labels; the overload below dismisses
        // alertDialog again regardless of the flag.
        showYesNoAlert(context, R.string.ok, R.string.cancel, title, message, listener)
    }

    fun showInputDialogYesNoAlert(
        context: Context?,
        title : String,
        message : String,
        defaultText : String? = null,
        hint : String? = null,
        onYesClick: ((String) -> Boolean)? = null,
        onNoClick: (() -> Unit)? = null,
    ) {
        if(isShowing){
            alertDialog?.dismiss()
                    }
        if (context != null) {
            // A context that is not an Activity makes this cast throw ClassCastException, which
            // this method does not catch.
            if (!(context as Activity).isFinishing) {
                val promptsView: View = LayoutInflater.from(context).inflate(R.layout.user_input_dialog_box, null)
                val alertDialogBuilder =  AlertDialog.Builder(context, getDialogTheme(context))
                alertDialogBuilder.setView(promptsView)
                val userInput: EditText= promptsView.findViewById(R.id.userInputDialog)

                hint?.let {
                    userInput.setHint(it)
                }

                defaultText?.let {
                    userInput.setText(it)
                }

                alertDialogBuilder
                    .setTitle(title)
                    .setMessage(message)

                // A null listener still creates the button; its handler is set in the
                // OnShowListener because getButton returns null until the dialog is shown.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, null)
                alertDialogBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    isShowing = false
                    onNoClick?.invoke()
                }

                alertDialog = alertDialogBuilder.create()
                alertDialog?.setCancelable(false)

                // The positive click is handled here so the dialog stays open when the input is rejected
                alertDialog?.setOnShowListener(DialogInterface.OnShowListener {
                    val button: Button? =
                        (alertDialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                    button?.setOnClickListener {

                        // isSuccess is null when no onYesClick is given, so the dialog stays open;
                        // only true closes it. For example, a callback returning false hides the
                        // keyboard and keeps the typed text.
                        val isSuccess = onYesClick?.invoke(userInput.text.toString())

                        if (isSuccess == true) {
                            alertDialog?.dismiss()
                            isShowing = false
                        } else {
                            userInput.hideSoftKey()
                        }
                    }
                })
                alertDialog?.show()
                isShowing = true
            }
        }
    }

    /**
     * Display alert box.
     *
     * @param context - activity context; nothing is shown when null
     * @param message - to display in alert box
     * @param listener - yes and no button click listener.
     */
    fun showYesNoAlert(
        context: Context?,
        positiveRes: Int? = null,
        negativeRes: Int? = null,
        title: String,
        message: String,
        listener: OnDialogYesNoActionListener?
    ) {

        // Dismissal happens unconditionally and any exception from it is printed and ignored.
        try {
            alertDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (context != null) {
                if (!(context as Activity).isFinishing()) {
                    val alertDialogBuilder: AlertDialog.Builder =
                        AlertDialog.Builder(context, getDialogTheme(context))
                    alertDialogBuilder
                        .setTitle(title)
                        .setMessage(message)

                    // Null resource ids fall back to the platform OK and Cancel labels.
                    val positive = positiveRes ?: android.R.string.ok
                    val negative = negativeRes ?: android.R.string.cancel

                    // dialog and alertDialog normally refer to the same instance, so the second
                    // dismiss repeats the first; the flag is cleared before the listener runs.
                    alertDialogBuilder.setPositiveButton(positive) { dialog, _ ->
                        isShowing = false
                        dialog.dismiss()

                        alertDialog?.dismiss()
                        listener?.onYesClick()
                    }

                    alertDialogBuilder.setNegativeButton(negative) { dialog, _ ->
                        isShowing = false
                        dialog.dismiss()
                        alertDialog?.dismiss()
                        listener?.onNoClick()
                    }

                    alertDialog = alertDialogBuilder.create()
                    alertDialog?.setCancelable(false)
                    // Clears the flag however the dialog closes, including dismissal by a later
                    // show call.
                    alertDialog?.setOnDismissListener {
                        isShowing = false
                    }
                    alertDialog?.show()
                    isShowing = true
                }
            }
        } catch (e: Exception) {
            // Any failure while building or showing, including a failed Activity cast, is printed
            // and swallowed, leaving no dialog on screen.
            e.printStackTrace()
        }

    }


}
