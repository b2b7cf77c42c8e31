/*
 * Stateless mapper that turns every DomainException into an internal problem tagged
 * UNRECOVERABLE_ERROR through asInternalProblem, whatever kind of exception comes in.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.exception.asInternalProblem

internal object UnrecoverableProblemMapper : (DomainException) -> DomainException {

    override fun invoke(exception: DomainException): DomainException =
        exception.asInternalProblem(InternalProblem.UNRECOVERABLE_ERROR)
}
