/*
 * Koin definition that creates a TagManager with no dependencies and ignores its arguments.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.analytics.TagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TagManagerDefinition: (Scope, ParametersHolder) -> TagManager = { _, _ ->
    TagManager()
}
