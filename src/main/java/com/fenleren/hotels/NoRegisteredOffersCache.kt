/*
 * Matches Koin's definition signature and produces a Cache of NoRegisteredOffers values backed by
 * the HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NoRegisteredOffersCache(
    private val store: HashMap<String, NoRegisteredOffers>
) : Function2<Scope, ParametersHolder, Cache<NoRegisteredOffers>> {

    /**
     * Neither the Koin scope nor the parameters are read; every call passes this same store
     * reference into a newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<NoRegisteredOffers> =
        Cache(store)
}
