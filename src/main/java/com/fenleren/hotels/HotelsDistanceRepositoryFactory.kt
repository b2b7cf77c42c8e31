/*
 * Supplies HotelsDistanceRepositoryImpl to Koin, built from the ContentApi that the resolving
 * scope provides.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.HotelsDistanceRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelsDistanceRepositoryFactory: Lambda<HotelsDistanceRepositoryImpl>(2),
    (Scope, ParametersHolder) -> HotelsDistanceRepositoryImpl {
    /**
     * A missing ContentApi definition makes scope.get throw, so ContentApi must be declared in a
     * loaded module before this repository is requested.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        HotelsDistanceRepositoryImpl(
            scope.get(ContentApi::class, null, null)
        )
}
