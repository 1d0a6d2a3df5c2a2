/*
 * Counts a string's characters after trimming leading and trailing whitespace.
 */
package com.calvenex.android.ui.carCare.expense.addexpenses

fun String.trimmedLength() = this.trim().length
