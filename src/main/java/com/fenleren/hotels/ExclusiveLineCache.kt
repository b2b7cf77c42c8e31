/*
 * Matches Koin's definition signature and produces a Cache of ExclusiveLine values backed by the
 * HashMap given to the constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import java.util.HashMap
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExclusiveLineCache(
    private val store: HashMap<String, ExclusiveLine>
) : Function2<Scope, ParametersHolder, Cache<ExclusiveLine>> {

    /**
     * Scope and parameters are ignored, so every call passes this same store reference into a
     * newly constructed Cache.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache<ExclusiveLine> =
        Cache(store)
}
