/*
 * Builds a ContactPhonesInteractor when Koin calls this two-argument function with a scope, wiring
 * in the ContactPhonesRepository that the scope resolves.
 */
package com.fenleren.hotels

import com.fenleren.hotels.callus.domain.ContactPhonesRepository
import com.fenleren.hotels.callus.interactor.ContactPhonesInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContactPhonesInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // The get call uses no qualifier and no parameters, so it resolves the default repository
        // binding and throws if none is declared.
        return ContactPhonesInteractor(
            contactPhonesRepository = koinScope.get(ContactPhonesRepository::class, null, null),
        )
    }
}
