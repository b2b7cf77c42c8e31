/*
 * Matches Koin's definition signature and produces a Cache of ExchangeRate values backed by the
 * HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExchangeRateCache(
    private val store: HashMap<String, ExchangeRate>
) : Function2<Scope, ParametersHolder, Cache<ExchangeRate>> {

    /**
     * Scope and parameters are ignored, so every call passes this same store reference into a
     * newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<ExchangeRate> =
        Cache(store)
}
