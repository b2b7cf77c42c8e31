/*
 * Activation screen state: an optional DomainException and booking id, both null by default.
 */
package com.fenleren.hotels.digitalkey.activate.ui

import com.fenleren.hotels.domain.exception.DomainException

data class DigitalKeyActivateState(
    val error: DomainException? = null,
    val bookingId: String? = null
)
