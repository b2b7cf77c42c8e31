/*
 * Builds the shared Router for Koin from a FragmentActivity passed as the first injection
 * parameter; as a Function2 over Scope and ParametersHolder it fits Koin's definition shape
 * directly.
 */
package com.fenleren.hotels

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.RouterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityRouterFactory: Function2<Scope, ParametersHolder, Router> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Router {
    val activity = parameters.elementAt<FragmentActivity>(0, FragmentActivity::class)
    return RouterImpl(activity)
  }

}
