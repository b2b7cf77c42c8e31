/*
 * Builds the PreBookingRepository implementation for Koin from two scope dependencies, with the
 * second fetched under a qualifier.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.data.repository.PreBookingRepositoryImpl
import com.fenleren.hotels.domain.repository.PreBookingRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Unlike the Any-typed definitions, this one returns PreBookingRepository and is visible only
 * inside its Kotlin module.
 */
internal object PreBookingRepositoryDefinition : (Scope, ParametersHolder) -> PreBookingRepository {
    /**
     * The second argument must be bound under the name built from Rate's full class name, which
     * RateRepositoryDefinition also uses.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreBookingRepository =
        PreBookingRepositoryImpl(
            scope.get(),
            scope.get(named(Rate::class.getFullName()))
        )
}
