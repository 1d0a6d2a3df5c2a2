/*
 * Empty sealed base type; any subclass must share its package and module.
 */
package com.calvenex.android.ui.sealed

sealed class AlertData
