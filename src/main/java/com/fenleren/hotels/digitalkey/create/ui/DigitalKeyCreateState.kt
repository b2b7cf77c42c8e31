/*
 * Screen state holding whether the terms checkbox is ticked and the error to show, or null when
 * there is none.
 */
package com.fenleren.hotels.digitalkey.create.ui

import com.fenleren.hotels.domain.exception.DomainException

data class DigitalKeyCreateState(
    val isTermsAndConditionsChecked: Boolean = false,
    val error: DomainException? = null,
)
