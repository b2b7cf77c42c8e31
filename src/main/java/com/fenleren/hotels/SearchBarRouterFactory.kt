/*
 * Koin definition that turns the AppCompatActivity passed as the first injection parameter into a
 * SearchBarRouterImpl, exposed as SearchBarRouter. No other dependencies are taken from the scope.
 */
package com.fenleren.hotels

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.searchbar.router.SearchBarRouter
import com.fenleren.hotels.searchbar.router.SearchBarRouterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchBarRouterFactory : Function2<Scope, ParametersHolder, SearchBarRouter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SearchBarRouter {
    // If no parameter is passed, Koin throws.
    val activity = parameters.elementAt<AppCompatActivity>(0, AppCompatActivity::class)
    return SearchBarRouterImpl(activity)
  }
}
