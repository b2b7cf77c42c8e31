/*
 * Matches Koin's definition signature and produces a Cache of Country values backed by the HashMap
 * given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CountryCache(private val store: HashMap<String, Country>) :
    Function2<Scope, ParametersHolder, Cache<Country>> {

    /**
     * Scope and parameters are ignored, so each call hands the same store map to a newly
     * constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<Country> =
        Cache(store)
}
