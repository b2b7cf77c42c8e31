/*
 * Builds StepsActivateAccountRepositoryImpl for Koin from the resolving scope's ContentApi, like
 * BannerRepositoryFactory does for the same confirmation data package.
 */
package com.fenleren.hotels

import com.fenleren.hotels.confirmation.data.StepsActivateAccountRepositoryImpl
import com.fenleren.hotels.data.api.content.ContentApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StepsActivateAccountRepositoryFactory: Lambda<StepsActivateAccountRepositoryImpl>(2),
    (Scope, ParametersHolder) -> StepsActivateAccountRepositoryImpl {
    /**
     * Koin's get throws if ContentApi is not declared, so a module that provides it must be loaded
     * before this definition runs.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        StepsActivateAccountRepositoryImpl(
            scope.get(ContentApi::class, null, null)
        )
}
