/*
 * Koin definition building a FirebaseAnalyticsService whose single dependency is resolved from the
 * scope by its constructor type; parameters are ignored.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.analytics.firebase.FirebaseAnalyticsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FirebaseAnalyticsServiceDefinition: (Scope, ParametersHolder) -> FirebaseAnalyticsService = { scope, _ ->
    FirebaseAnalyticsService(firebaseAnalytics = scope.get())
}
