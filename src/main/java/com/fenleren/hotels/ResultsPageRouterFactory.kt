/*
 * Supplies Koin with a ResultsPageRouter by wrapping the AppCompatActivity passed at position zero
 * in a ResultsPageRouterImpl. The scope itself is not consulted.
 */
package com.fenleren.hotels

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.resultspage.router.ResultsPageRouter
import com.fenleren.hotels.resultspage.router.ResultsPageRouterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResultsPageRouterFactory: Function2<Scope, ParametersHolder, ResultsPageRouter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ResultsPageRouter {
    // Resolution fails when no parameter is passed.
    val activity = parameters.elementAt<AppCompatActivity>(0, AppCompatActivity::class)
    return ResultsPageRouterImpl(activity)
  }

}
