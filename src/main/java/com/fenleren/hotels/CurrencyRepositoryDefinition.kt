/*
 * Creates the CurrencyRepository implementation for Koin, resolving three dependencies from the
 * scope, with the middle one looked up under a qualifier.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.currency.data.CurrencyRepositoryImpl
import com.fenleren.hotels.currency.domain.CurrencyRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Definition of CurrencyRepository.
 */
internal object CurrencyRepositoryDefinition : (Scope, ParametersHolder) -> CurrencyRepository {
    /**
     * The middle argument must be registered under the name built from Currency's full class name,
     * while the other two resolve by type alone.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrencyRepository =
        CurrencyRepositoryImpl(
            scope.get(),
            scope.get(named(Currency::class.getFullName())),
            scope.get()
        )
}
