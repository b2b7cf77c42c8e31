/*
 * Wires HotelServicesExtraRepositoryImpl into Koin by handing it the ContentApi resolved from the
 * given scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.HotelServicesExtraRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelServicesExtraRepositoryFactory: Lambda<HotelServicesExtraRepositoryImpl>(2),
    (Scope, ParametersHolder) -> HotelServicesExtraRepositoryImpl {
    /**
     * Koin passes the current scope each time the definition is instantiated; how often that
     * happens depends on how the definition is registered.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) = HotelServicesExtraRepositoryImpl(
        scope.get(ContentApi::class, null, null)
    )
}
