/*
 * Creates a SetAppOnlineInteractor for Koin, giving it the GlobalPreferencesRepository that the
 * calling scope resolves.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.interactor.SetAppOnlineInteractor
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SetAppOnlineInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // A new interactor is returned per call. The repository lookup is unqualified, so it binds
        // to the default GlobalPreferencesRepository definition.
        return SetAppOnlineInteractor(
            globalPreferencesRepository = koinScope.get(GlobalPreferencesRepository::class, null, null),
        )
    }
}
