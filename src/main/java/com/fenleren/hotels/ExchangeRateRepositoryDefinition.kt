/*
 * Gives Koin an ExchangeRateRepositoryImpl built on the availability API and a list cache of
 * exchange rates.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.data.repository.ExchangeRateRepositoryImpl
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object ExchangeRateRepositoryDefinition : (Scope, ParametersHolder) -> ExchangeRateRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeRateRepository {
        // The qualifier string is "List" followed directly by ExchangeRate's full class name, with
        // no separator. It must be spelled the same way wherever the cache is registered.
        return ExchangeRateRepositoryImpl(
            availabilityApi = scope.get(),
            // list caches are registered under "List" + element type name
            exchangeRateCache = scope.get(named("List" + ExchangeRate::class.getFullName()))
        )
    }

}
