/*
 * Assembles HomeRepositoryImpl for Koin from four scope dependencies: ContentApi, ZimbaApi,
 * CoBrandRepository and QubitDatasetApi.
 */
package com.fenleren.hotels

import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.qubit.QubitDatasetApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.repository.HomeRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeRepositoryFactory: Lambda<HomeRepositoryImpl>(2),
    (Scope, ParametersHolder) -> HomeRepositoryImpl {
    /**
     * Arguments are resolved left to right in constructor order. CoBrandRepository must itself be
     * resolvable in this scope. A failed lookup for any of the four aborts construction before the
     * repository exists.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) = HomeRepositoryImpl(
        scope.get(ContentApi::class, null, null),
        scope.get(ZimbaApi::class, null, null),
        scope.get(CoBrandRepository::class, null, null),
        scope.get(QubitDatasetApi::class, null, null)
    )
}
