/*
 * Creates a ModifyDatesRepositoryImpl whose only dependency is a BookingManagementApi resolved
 * from the given Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.repository.ModifyDatesRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModifyDatesRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // get throws if scope cannot resolve BookingManagementApi, so creation fails here.
        return ModifyDatesRepositoryImpl(
            scope.get<BookingManagementApi>()
        )
    }
}
