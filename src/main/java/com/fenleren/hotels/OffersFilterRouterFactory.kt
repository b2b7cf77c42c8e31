/*
 * Koin definition that builds an OffersFilterRouterImpl around the AppCompatActivity given as the
 * first injection parameter and returns it through the OffersFilterRouter interface.
 */
package com.fenleren.hotels

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.offers.filters.OffersFilterRouter
import com.fenleren.hotels.offers.filters.OffersFilterRouterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersFilterRouterFactory: Function2<Scope, ParametersHolder, OffersFilterRouter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): OffersFilterRouter {
    // Koin throws if the caller supplies no parameters.
    val activity = parameters.elementAt<AppCompatActivity>(0, AppCompatActivity::class)
    return OffersFilterRouterImpl(activity)
  }

}
