/*
 * Produces a HighlightedBenefitsRepositoryImpl for Koin whose only constructor argument is the
 * scope's ContentApi.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.firstlauncher.root.data.HighlightedBenefitsRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HighlightedBenefitsRepositoryFactory: Lambda<HighlightedBenefitsRepositoryImpl>(2),
    (Scope, ParametersHolder) -> HighlightedBenefitsRepositoryImpl {
    /**
     * If no unqualified ContentApi is registered, Koin's get throws here and the repository is
     * never built.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) = HighlightedBenefitsRepositoryImpl(
        scope.get(ContentApi::class, null, null)
    )
}
