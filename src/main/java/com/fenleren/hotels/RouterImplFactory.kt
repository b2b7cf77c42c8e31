/*
 * Builds a Router tied to both an activity and a fragment. It differs from ActivityRouterFactory,
 * which passes only the activity to RouterImpl.
 */
package com.fenleren.hotels

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.RouterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RouterImplFactory: Function2<Scope, ParametersHolder, Router> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Router {
    val activity = parameters.elementAt<FragmentActivity>(0, FragmentActivity::class)
    // Order matters: callers must pass the activity first and the fragment second, as in
    // parametersOf(activity, fragment), or resolution fails.
    val fragment = parameters.elementAt<Fragment>(1, Fragment::class)

    return RouterImpl(activity, fragment)
  }

}
