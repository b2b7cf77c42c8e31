/*
 * Matches Koin's definition signature and produces a Cache of Rate values backed by the HashMap
 * given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RateCache(private val store: HashMap<String, Rate>) :
    Function2<Scope, ParametersHolder, Cache<Rate>> {

    /**
     * Scope and parameters are ignored; each call wraps the same store map in a new Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<Rate> =
        Cache(store)
}
