/*
 * Creates LocalizationHotelRepositoryImpl for Koin from the scope's unqualified ContentApi.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.LocalizationHotelRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalizationHotelRepositoryFactory : Lambda<LocalizationHotelRepositoryImpl>(2),
    (Scope, ParametersHolder) -> LocalizationHotelRepositoryImpl {
    /**
     * This override omits the operator keyword, but it inherits the operator modifier from the
     * function type's invoke, so Koin calls it the same way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        LocalizationHotelRepositoryImpl(
            scope.get(ContentApi::class, null, null)
        )
}
