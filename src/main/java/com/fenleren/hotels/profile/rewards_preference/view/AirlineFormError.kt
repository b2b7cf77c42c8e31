/*
 * Holds per-field airline form errors; a null field means no error for it.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import com.fenleren.hotels.common.view.error.FieldError

data class AirlineFormError (
    val airlineProgramError: FieldError? = null,
    val airlineDetailsError: FieldError? = null,
)
