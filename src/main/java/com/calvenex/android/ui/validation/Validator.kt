package com.calvenex.android.ui.validation

/**
 * Checks on what users type into the account forms. Lengths and emptiness are checked by the
 * screens themselves.
 */
object Validator {

    private val EMAIL = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")

    fun validEmail(email: String): Boolean = EMAIL.matches(email.trim())

    /** A password must mix letters and digits. */
    fun isPasswordValid(password: String): Boolean =
        password.any { it.isLetter() } && password.any { it.isDigit() }

    /** Ten digits. */
    fun validMobile(mobile: String): Boolean = mobile.trim().matches(Regex("[0-9]{10}"))
}
