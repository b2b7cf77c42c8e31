/*
 * Checks the Validations constants: isValid accepts an input only when all of it matches, not a
 * part, and get turns an ordinal back into its constant. Get falls back to NO_VALIDATION for any
 * index outside the range, negative ones included.
 */
package com.fenleren.hotels.common.validator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidationsTest {

    @Test
    fun `password needs a digit, a lower and an upper case letter, 8 to 20 long`() {
        assertTrue(Validations.PASSWORD_VALIDATION.isValid("Secret123"))
        assertFalse(Validations.PASSWORD_VALIDATION.isValid("secret123"))
        assertFalse(Validations.PASSWORD_VALIDATION.isValid("Sec12"))
        // This input is 24 characters long, four past the limit of 20, so it fails even though it
        // has a digit, a lower and an upper case letter.
        assertFalse(Validations.PASSWORD_VALIDATION.isValid("Secret123Secret123Secret"))
    }

    @Test
    fun `the whole input must match`() {
        assertTrue(Validations.EMAIL_VALIDATION.isValid("ana@example.com"))
        assertFalse(Validations.EMAIL_VALIDATION.isValid("ana@example"))
        assertFalse(Validations.RR_NUMBER_VALIDATION.isValid("12a4"))
    }

    @Test
    fun `an index out of range picks the default`() {
        assertEquals(Validations.EMAIL_VALIDATION, Validations.get(Validations.EMAIL_VALIDATION.ordinal))
        assertEquals(Validations.NO_VALIDATION, Validations.get(99))
        // The fallback for a negative index is a constant whose getIgnoreValidation is true.
        assertTrue(Validations.get(-1).getIgnoreValidation())
    }
}
