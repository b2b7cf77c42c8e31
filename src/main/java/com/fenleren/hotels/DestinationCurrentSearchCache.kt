/*
 * Matches Koin's definition signature and produces a Cache of DestinationCurrentSearch values
 * backed by the HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DestinationCurrentSearchCache(
    private val store: HashMap<String, DestinationCurrentSearch>
) : Function2<Scope, ParametersHolder, Cache<DestinationCurrentSearch>> {

    /**
     * Neither the Koin scope nor the parameters are read; every call passes this same store
     * reference into a newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<DestinationCurrentSearch> =
        Cache(store)
}
