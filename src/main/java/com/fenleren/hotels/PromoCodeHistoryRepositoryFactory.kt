/*
 * Builds PromoCodeHistoryRepositoryImpl for Koin on top of PreferencesHelper rather than a network
 * API.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.PromoCodeHistoryRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PromoCodeHistoryRepositoryFactory: Lambda<PromoCodeHistoryRepositoryImpl>(2),
    (Scope, ParametersHolder) -> PromoCodeHistoryRepositoryImpl {
    /**
     * PreferencesHelper must have an unqualified definition reachable from this scope, or Koin's
     * get throws before the repository is created.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) = PromoCodeHistoryRepositoryImpl(
        scope.get(PreferencesHelper::class, null, null)
    )
}
