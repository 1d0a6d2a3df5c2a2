package com.selvivan.calvenex.ui.sealed

/**
 * Carries no state; instances differ only by type, so compare with `is`.
 */
class TireRotationAlert : AlertData()
