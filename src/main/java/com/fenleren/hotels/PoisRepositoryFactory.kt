/*
 * Gives Koin a PoisRepositoryImpl constructed with the ContentApi that the resolving scope
 * supplies.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.PoisRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PoisRepositoryFactory: Lambda<PoisRepositoryImpl>(2),
    (Scope, ParametersHolder) -> PoisRepositoryImpl {
    /**
     * Resolution is by class with a null qualifier, so a named ContentApi binding would not be
     * picked up here.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) = PoisRepositoryImpl(
        scope.get(ContentApi::class, null, null)
    )
}
