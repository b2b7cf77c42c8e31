/*
 * Builds a HotelExtraRepository for Koin by resolving the content API and a HotelExtra cache from
 * the scope and passing them to HotelExtraRepositoryImpl.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.repository.HotelExtraRepositoryImpl
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.fullName

internal class HotelExtraRepositoryDefinition: (Scope, ParametersHolder) -> HotelExtraRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HotelExtraRepository {
        val contentApi: ContentApi = scope.get()
        // Entries are wrapped in GenericCacheable, and the cache is found by HotelExtra's fully
        // qualified class name, which its registration must match.
        val hotelExtraCache: Cache<GenericCacheable<HotelExtra>> = scope.get(qualifier = named(HotelExtra::class.fullName))
        return HotelExtraRepositoryImpl(contentApi, hotelExtraCache)
    }
}
