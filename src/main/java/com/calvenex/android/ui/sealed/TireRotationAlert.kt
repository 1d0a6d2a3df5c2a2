/*
 * Declares TireRotationAlert, an AlertData subclass that adds no fields or methods.
 */
package com.calvenex.android.ui.sealed

class TireRotationAlert : AlertData()
