/*
 * Checks Validator's email, password and mobile rules against accepted and rejected samples.
 */
package com.calvenex.android.ui.validation

import org.junit.Assert.assertEquals
import org.junit.Test

class ValidatorTest {

    @Test
    fun accountFormsAcceptOnlyWellFormedEntries() {
        // A missing local part, a missing dotted domain or a space makes an email invalid.
        assertEquals(
            listOf(true, true, false, false, false, false),
            listOf("user@mail.example", "first.last+tag@sub.mail.example", "user@", "@mail.example", "us er@mail.example", "user@mail")
                .map { Validator.validEmail(it) }
        )
        // Only letters or only digits are refused.
        assertEquals(listOf(true, false, false), listOf("abc123", "abcdef", "123456").map { Validator.isPasswordValid(it) })
        assertEquals(listOf(true, false, false), listOf("9876543210", "98765", "98765abcde").map { Validator.validMobile(it) })
    }
}
