/*
 * Supplies Koin with a BannerRepositoryImpl built around the ContentApi found in the requesting
 * scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.confirmation.data.BannerRepositoryImpl
import com.fenleren.hotels.data.api.content.ContentApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BannerRepositoryFactory: Lambda<BannerRepositoryImpl>(2),
    (Scope, ParametersHolder) -> BannerRepositoryImpl {
    /**
     * With no qualifier and no parameters, the scope's unqualified ContentApi definition is the
     * one injected.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        BannerRepositoryImpl(scope.get(ContentApi::class, null, null))
}
