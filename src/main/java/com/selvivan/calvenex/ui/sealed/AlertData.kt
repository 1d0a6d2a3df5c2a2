/*
 * Declares AlertData, a sealed base type that has no members.
 */
package com.selvivan.calvenex.ui.sealed

sealed class AlertData
