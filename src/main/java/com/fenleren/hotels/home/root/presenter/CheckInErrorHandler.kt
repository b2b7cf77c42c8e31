package com.fenleren.hotels.home.root.presenter

import com.fenleren.hotels.domain.exception.DomainException

/**
 * Swallows every error, so a failed load leaves the check-in state as it was.
 */
internal object CheckInErrorHandler : (DomainException) -> Unit {
    // Errors while loading the check-in status are ignored
    override fun invoke(error: DomainException) {}
}
