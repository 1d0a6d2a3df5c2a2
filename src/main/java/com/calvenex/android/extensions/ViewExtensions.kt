package com.calvenex.android.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * The text without surrounding blanks, as forms validate and store it.
 */
fun EditText.getTextString(): String = text.toString().trim()

/**
 * Blank counts as empty, like String.isEmpty in RxExtensions.
 */
fun EditText.isEmpty(): Boolean = getTextString().isEmpty()

/**
 * Hides the keyboard using this view's window token, so the view should be attached to the window
 * that has input focus.
 */
fun View.hideSoftKey() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
