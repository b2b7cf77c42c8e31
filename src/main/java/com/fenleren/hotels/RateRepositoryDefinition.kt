/*
 * Creates the RateRepository implementation for Koin from three scope dependencies, with the
 * middle one looked up by qualifier.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.data.repository.RateRepositoryImpl
import com.fenleren.hotels.domain.repository.RateRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Definition of [RateRepository].
 */
internal object RateRepositoryDefinition : (Scope, ParametersHolder) -> RateRepository {
    /**
     * The middle argument resolves under the name built from Rate's full class name, as in
     * PreBookingRepositoryDefinition, so both receive the same registered definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RateRepository =
        RateRepositoryImpl(
            scope.get(),
            scope.get(named(Rate::class.getFullName())),
            scope.get()
        )
}
