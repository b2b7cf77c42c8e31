/*
 * Creates a CustomerAccountRepositoryImpl from a PreferencesHelper, a CustomerAccountDao and a
 * LoyaltyApi, all resolved in the given Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.CustomerAccountRepositoryImpl
import com.fenleren.hotels.data.room.dao.CustomerAccountDao
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomerAccountRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // All three are resolved on every invoke call, in argument order; a missing definition
        // throws before the constructor runs.
        return CustomerAccountRepositoryImpl(
            scope.get<PreferencesHelper>(),
            scope.get<CustomerAccountDao>(),
            scope.get<LoyaltyApi>()
        )
    }

}
