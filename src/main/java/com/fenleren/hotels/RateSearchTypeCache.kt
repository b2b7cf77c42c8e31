/*
 * Matches Koin's definition signature and produces a Cache of RateSearchTypeCacheable values
 * backed by the HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.repository.RateSearchTypeCacheable
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RateSearchTypeCache(private val store: HashMap<String, RateSearchTypeCacheable>) :
    Function2<Scope, ParametersHolder, Cache<RateSearchTypeCacheable>> {

    /**
     * Neither the Koin scope nor the parameters are read; every call passes this same store
     * reference into a newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<RateSearchTypeCacheable> =
        Cache(store)
}
