/*
 * Supplies Koin with a SearchHistoryPreferencesRepository built from the scope's
 * PreferencesHelper. Its type is used directly rather than an Impl class.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.SearchHistoryPreferencesRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchHistoryPreferencesRepositoryFactory : Lambda<SearchHistoryPreferencesRepository>(2),
    (Scope, ParametersHolder) -> SearchHistoryPreferencesRepository {
    /**
     * Resolves PreferencesHelper the same way the promo code history factory does, by class with
     * no qualifier or parameters.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        SearchHistoryPreferencesRepository(
            scope.get(PreferencesHelper::class, null, null)
        )
}
