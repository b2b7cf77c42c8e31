/*
 * Builds an AttractionsExtraRepositoryImpl for Koin, taking its one ContentApi dependency from the
 * scope that resolves it.
 */
package com.fenleren.hotels

import com.fenleren.hotels.atractions.data.AttractionsExtraRepositoryImpl
import com.fenleren.hotels.data.api.content.ContentApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AttractionsExtraRepositoryFactory: Lambda<AttractionsExtraRepositoryImpl>(2),
    (Scope, ParametersHolder) -> AttractionsExtraRepositoryImpl {
    /**
     * A null qualifier and null parameters ask Koin for the default ContentApi definition by class
     * alone.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        AttractionsExtraRepositoryImpl(
            scope.get(ContentApi::class, null, null)
        )
}
