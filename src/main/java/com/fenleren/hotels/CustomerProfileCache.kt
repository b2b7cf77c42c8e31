/*
 * Matches Koin's definition signature and produces a Cache of CustomerProfile values backed by the
 * HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomerProfileCache(
    private val store: HashMap<String, CustomerProfile>
) : Function2<Scope, ParametersHolder, Cache<CustomerProfile>> {

    /**
     * Scope and parameters are ignored, so every call passes this same store reference into a
     * newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<CustomerProfile> =
        Cache(store)
}
