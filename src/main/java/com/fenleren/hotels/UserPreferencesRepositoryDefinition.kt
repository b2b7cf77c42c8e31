/*
 * Koin definition that builds a UserPreferencesRepositoryImpl from the PreferencesHelper resolved
 * from the scope. Injection parameters are ignored.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.UserPreferencesRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserPreferencesRepositoryDefinition : Function2<Scope, ParametersHolder, UserPreferencesRepositoryImpl> {
  /**
   * Koin throws here if no unqualified PreferencesHelper definition is reachable.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = UserPreferencesRepositoryImpl(
    preferencesHelper = scope.get(PreferencesHelper::class)
  )
}
