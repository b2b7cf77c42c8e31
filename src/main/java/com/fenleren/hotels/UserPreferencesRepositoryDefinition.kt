package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.UserPreferencesRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs only PreferencesHelper from the scope. Passed parameters are ignored.
 */
class UserPreferencesRepositoryDefinition : Function2<Scope, ParametersHolder, UserPreferencesRepositoryImpl> {
  override fun invoke(p1: Scope, p2: ParametersHolder) = UserPreferencesRepositoryImpl(
    preferencesHelper = p1.get(PreferencesHelper::class)
  )
}
