/*
 * Produces a GetCustomerAccountInteractor for Koin by resolving its two repositories, user
 * preferences and customer account, from the scope passed in.
 */
package com.fenleren.hotels

import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetCustomerAccountInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // Named arguments are evaluated in the order written, so UserPreferencesRepository is
        // resolved first; if either lookup throws, no interactor is built and the error reaches
        // the Koin caller.
        return GetCustomerAccountInteractor(
            userPreferencesRepository = koinScope.get(UserPreferencesRepository::class, null, null),
            customerAccountRepository = koinScope.get(CustomerAccountRepository::class, null, null),
        )
    }
}
