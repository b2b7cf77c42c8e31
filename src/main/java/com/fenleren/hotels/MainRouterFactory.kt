/*
 * Creates the MainRouter for Koin from the MainActivity passed as the first injection parameter,
 * returned behind the MainRouter interface.
 */
package com.fenleren.hotels

import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.main.router.MainRouterImpl
import com.fenleren.hotels.main.view.MainActivity

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainRouterFactory: Function2<Scope, ParametersHolder, MainRouter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MainRouter {
    // MainRouterScopeDeclaration registers this as scoped, so the first resolution in a scope
    // fixes which activity the router holds.
    val activity = parameters.elementAt<MainActivity>(0, MainActivity::class)
    return MainRouterImpl(activity)
  }
}
