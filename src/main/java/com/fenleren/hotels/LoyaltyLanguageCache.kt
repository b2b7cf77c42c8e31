/*
 * Matches Koin's definition signature and produces a Cache of LoyaltyLanguage values backed by the
 * HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.data.cache.Cache
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoyaltyLanguageCache(private val store: HashMap<String, LoyaltyLanguage>) :
    Function2<Scope, ParametersHolder, Cache<LoyaltyLanguage>> {

    /**
     * Scope and parameters are ignored, so every call passes this same store reference into a
     * newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<LoyaltyLanguage> =
        Cache(store)
}
