/*
 * Builds an AlertDialog from the builder a subclass supplies, applies the cancelable flag and,
 * when asked, a transparent window background, and keeps the result in the dialog property.
 */
package com.calvenex.android.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog

abstract class BaseDialogHelper {

    open var dialog: AlertDialog? = null
    open var cancelable = true
    open var isBackGroundTransparent: Boolean = true

    // Abstract functions for the implementors
    abstract fun getBuilder(): AlertDialog.Builder
    abstract val dialogView: View

    open fun create(): AlertDialog {
        // getBuilder is called again here, so a listener set through onCancelListener reaches this
        // dialog only if the subclass returns the same builder each time.
        dialog = getBuilder().setCancelable(cancelable).create()
        if (isBackGroundTransparent)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog!!
    }

    // Some default implementations
    open fun onCancelListener(func: () -> Unit) = getBuilder().setOnCancelListener { func() }
}
