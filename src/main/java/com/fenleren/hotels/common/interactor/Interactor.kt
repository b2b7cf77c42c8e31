/*
 * Common contract: a suspending call that maps a request to a DomainException or a result.
 */
package com.fenleren.hotels.common.interactor

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface Interactor<REQ, RES> {
    suspend operator fun invoke(request: REQ): Either<DomainException, RES>
}
