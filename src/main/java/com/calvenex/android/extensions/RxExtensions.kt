/*
 * Small helpers for disposables and string checks.
 */
package com.calvenex.android.extensions

import android.text.TextUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern

fun Disposable.addToCompositeDisposable(composite: CompositeDisposable) {
    composite.add(this)
}

fun String.isAlphaNumeric() : Boolean {
     // Requires 6–15 letters or digits with both kinds present: "abc123" matches, while "abcdef"
     // and "123456" do not.
     val regex =  "(?!^[0-9]*$)(?!^[a-zA-Z]*$)^([a-zA-Z0-9]{6,15})$"
     return Pattern.compile(regex).matcher(this).matches()
}

/**
 * Trims first, so whitespace-only strings count as empty.
 */
fun String.isEmpty() : Boolean {
    return TextUtils.isEmpty(this.trim())
}
