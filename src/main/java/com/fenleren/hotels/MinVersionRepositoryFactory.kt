/*
 * Builds MinVersionRepositoryImpl for Koin around the scope's ContentApi. Unlike the other
 * factories here, this class is internal.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.splash.data.MinVersionRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal visibility limits use of this factory to the same module.
 */
internal class MinVersionRepositoryFactory: Lambda<MinVersionRepositoryImpl>(2),
    (Scope, ParametersHolder) -> MinVersionRepositoryImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        MinVersionRepositoryImpl(scope.get(ContentApi::class, null, null))
}
