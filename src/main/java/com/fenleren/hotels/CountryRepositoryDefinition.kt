/*
 * Builds a CountryRepository for Koin: invoke resolves the content and loyalty APIs plus two
 * qualified caches from the scope, then passes all four, in that order, to CountryRepositoryImpl.
 */
package com.fenleren.hotels

import com.fenleren.hotels.country.data.CountryRepositoryImpl
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.fullName

internal class CountryRepositoryDefinition: (Scope, ParametersHolder) -> CountryRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CountryRepository {
        val contentApi: ContentApi = scope.get()
        val loyaltyApi: LoyaltyApi = scope.get()
        // Single countries are cached under Country's fully qualified class name.
        val countryCache: Cache<Country> = scope.get(qualifier = named(Country::class.fullName))
        // The state-list cache's qualifier is "List" prepended to CountryState's full name, which
        // keeps it apart from any cache keyed by the bare class name.
        val countryStateCache: Cache<GenericCacheable<List<CountryState>>> = scope.get(qualifier = named("List" + CountryState::class.fullName))
        return CountryRepositoryImpl(contentApi, loyaltyApi, countryCache, countryStateCache)
    }
}
