package com.fenleren.hotels

import com.fenleren.hotels.notification.AirshipWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lookup happens when the wrapper is built.
 */
val AirshipWrapperDefinition: (Scope, ParametersHolder) -> AirshipWrapper = { scope, _ ->
    AirshipWrapper(notificationManagerCompat = scope.get())
}
