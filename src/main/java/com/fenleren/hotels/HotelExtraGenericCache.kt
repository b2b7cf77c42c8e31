/*
 * Matches Koin's definition signature and yields a Cache of GenericCacheable-wrapped HotelExtra
 * values, built without any supplied map.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HotelExtraGenericCache : Function2<Scope, ParametersHolder, Cache<GenericCacheable<HotelExtra>>> {
    /**
     * As an object it holds no store; scope and parameters are unused and each call runs Cache's
     * no-argument constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<GenericCacheable<HotelExtra>> = Cache()
}
