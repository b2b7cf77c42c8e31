/*
 * Matches Koin's definition signature and produces a Cache of Currency values backed by the
 * HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CurrencyCache(private val store: HashMap<String, Currency>) :
    Function2<Scope, ParametersHolder, Cache<Currency>> {

    /**
     * Scope and parameters are ignored, so each call hands the same store map to a newly
     * constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<Currency> =
        Cache(store)
}
