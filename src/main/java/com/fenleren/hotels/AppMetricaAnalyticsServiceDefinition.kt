/*
 * Koin definition that builds a fresh AppMetricaAnalyticsService with no arguments, ignoring both
 * the scope and the injection parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.analytics.appmetrica.AppMetricaAnalyticsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppMetricaAnalyticsServiceDefinition: (Scope, ParametersHolder) -> AppMetricaAnalyticsService = { _, _ ->
    AppMetricaAnalyticsService()
}
