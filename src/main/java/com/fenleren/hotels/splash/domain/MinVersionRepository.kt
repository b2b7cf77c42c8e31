/*
 * Suspending lookup returning MinVersionApp as Right, or DomainException as Left.
 */
package com.fenleren.hotels.splash.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface MinVersionRepository {
    suspend fun getMinVersionApp(): Either<DomainException, MinVersionApp>
}
