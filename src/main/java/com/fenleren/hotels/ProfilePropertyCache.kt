/*
 * Matches Koin's definition signature and produces a Cache of ProfileProperty values backed by the
 * HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfilePropertyCache(
    private val store: HashMap<String, ProfileProperty>
) : Function2<Scope, ParametersHolder, Cache<ProfileProperty>> {

    /**
     * Neither the scope nor the parameters are read; every call passes this same store reference
     * into a newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<ProfileProperty> =
        Cache(store)
}
