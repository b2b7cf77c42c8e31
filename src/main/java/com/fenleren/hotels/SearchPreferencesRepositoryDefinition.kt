/*
 * Builds SearchPreferencesRepositoryImpl from two dependencies resolved out of the Koin scope, the
 * FiltersPreferencesRepository and the PreferencesHelper. It needs no injection parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.SearchPreferencesRepositoryImpl
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchPreferencesRepositoryDefinition :
  Function2<Scope, ParametersHolder, SearchPreferencesRepositoryImpl> {

  /**
   * Both lookups are by KClass with no qualifier and run on each invocation, so each type needs a
   * default definition in this scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = SearchPreferencesRepositoryImpl(
    filtersPreferencesRepository = scope.get(FiltersPreferencesRepository::class),
    preferencesHelper = scope.get(PreferencesHelper::class)
  )
}
