/*
 * Creates a PhoneNumberCallCenterRepositoryImp from a ContentApi and a PhoneNumberCallCenterDao
 * resolved in the given Koin scope, returning it typed as Any.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.PhoneNumberCallCenterRepositoryImp
import com.fenleren.hotels.data.room.dao.PhoneNumberCallCenterDao
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhoneNumberCallCenterRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both must be registered before this runs; a failed lookup throws from get.
        return PhoneNumberCallCenterRepositoryImp(
            scope.get<ContentApi>(),
            scope.get<PhoneNumberCallCenterDao>()
        )
    }
}
