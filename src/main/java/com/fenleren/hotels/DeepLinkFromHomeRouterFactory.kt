/*
 * Koin definition for DeepLinkFromHomeRouter that takes the Android Context registered when Koin
 * was started, plus the DeepLinkService resolved from the same scope. It ignores injection
 * parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.deeplinks.presentation.DeepLinkFromHomeRouter

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkFromHomeRouterFactory: Function2<Scope, ParametersHolder, DeepLinkFromHomeRouter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkFromHomeRouter {
    return DeepLinkFromHomeRouter(
      context = scope.androidContext(),
      deepLinkService = scope.get<DeepLinkService>()
    )
  }
}
