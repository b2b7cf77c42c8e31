/*
 * Immutable screen state for enrollment confirmation; the defaults give an empty, not-loading
 * state with no error.
 */
package com.fenleren.hotels.enrollment_confirmation.ui

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

data class EnrollmentConfirmationState(
    val name: String = "",
    val email: String = "",
    val questions: List<ProfileProperty> = listOf(),
    val loading: Boolean = false,
    val error: DomainException? = null,
)
