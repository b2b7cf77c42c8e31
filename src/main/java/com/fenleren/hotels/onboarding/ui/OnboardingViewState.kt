/*
 * Immutable onboarding screen state; progress is step divided by totalSteps as a float, so the
 * defaults of 1 of 3 give about 0.33.
 */
package com.fenleren.hotels.onboarding.ui

import com.fenleren.hotels.domain.exception.DomainException

data class OnboardingViewState(
    val step: Int = 1,
    val totalSteps: Int = 3,
    val loading: Boolean = false,
    val error: DomainException? = null
) {
    val progress: Float
        get() = step.toFloat() / totalSteps
}
