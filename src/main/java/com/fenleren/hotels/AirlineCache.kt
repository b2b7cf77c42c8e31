/*
 * Matches Koin's definition signature and produces a Cache of Airline values backed by the HashMap
 * given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AirlineCache(private val store: HashMap<String, Airline>) :
    Function2<Scope, ParametersHolder, Cache<Airline>> {

    /**
     * Scope and parameters are ignored, so each call hands the same store map to a newly
     * constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<Airline> =
        Cache(store)
}
