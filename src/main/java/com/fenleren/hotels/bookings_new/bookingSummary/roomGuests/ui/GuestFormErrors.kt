/*
 * Holds optional first and last name errors; a null means that field has no error.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import com.fenleren.hotels.common.view.error.FieldError

data class GuestFormErrors(
    val firstNameError: FieldError? = null,
    val lastNameError: FieldError? = null
) {
    fun hasNoErrors() = firstNameError == null && lastNameError == null
}
