/*
 * Adds disposables to a composite and checks string content.
 */
package com.selvivan.calvenex.extensions

import android.text.TextUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.regex.Pattern

fun Disposable.addToCompositeDisposable(composite: CompositeDisposable) {
    composite.add(this)
}

// 6 to 15 letters or digits, containing both numbers and
// alphabets
fun String.isAlphaNumeric(): Boolean {
    // The lookaheads reject all-digit and all-letter input: "abc123" matches, but "abcdef"
    // doesn't.
    val pattern = Pattern.compile("(?!^[0-9]*$)(?!^[a-zA-Z]*$)^([a-zA-Z0-9]{6,15})$")
    return pattern.matcher(this).matches()
}

/**
 * Whitespace-only text counts as empty because it is trimmed first.
 */
fun String.isEmpty():Boolean = TextUtils.isEmpty(this.trim())
