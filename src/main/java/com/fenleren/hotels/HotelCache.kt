/*
 * Matches Koin's definition signature and produces a Cache of Hotel values backed by the HashMap
 * given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelCache(private val store: HashMap<String, Hotel>) :
    Function2<Scope, ParametersHolder, Cache<Hotel>> {

    /**
     * Scope and parameters are ignored; each call wraps the same store map in a new Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<Hotel> =
        Cache(store)
}
