/*
 * Creates a GetContactUsMenuInteractor when Koin invokes this function, pulling its single
 * ContactUsMenuRepository dependency from the calling scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.contactus.domain.ContactUsMenuRepository
import com.fenleren.hotels.contactus.interactor.GetContactUsMenuInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetContactUsMenuInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // Each call builds a new interactor, and whether the repository instance is shared across
        // calls depends only on how that scope declares it.
        return GetContactUsMenuInteractor(
            contactUsMenuRepository = koinScope.get(ContactUsMenuRepository::class, null, null),
        )
    }
}
