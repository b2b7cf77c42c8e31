/*
 * Creates a ContactPhonesRepositoryImpl from a ContentApi, a PreferencesHelper and a
 * PhoneNumberByCountryDao, each resolved in the given Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.callus.data.ContactPhonesRepositoryImpl
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.room.dao.PhoneNumberByCountryDao
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactPhonesRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Lookups run in argument order, so the first type lacking a definition stops creation
        // with a Koin exception.
        return ContactPhonesRepositoryImpl(
            scope.get<ContentApi>(),
            scope.get<PreferencesHelper>(),
            scope.get<PhoneNumberByCountryDao>()
        )
    }
}
