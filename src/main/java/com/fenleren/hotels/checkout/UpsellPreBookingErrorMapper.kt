/*
 * Converts any domain exception it receives into an internal problem with UNRECOVERABLE_ERROR,
 * ignoring what kind of failure it was.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.exception.asInternalProblem

object UpsellPreBookingErrorMapper : (DomainException) -> DomainException {
    override fun invoke(apiError: DomainException): DomainException =
        apiError.asInternalProblem(InternalProblem.UNRECOVERABLE_ERROR)
}
