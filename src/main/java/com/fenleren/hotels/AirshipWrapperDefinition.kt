package com.fenleren.hotels

import androidx.core.app.NotificationManagerCompat
import com.fenleren.hotels.notification.AirshipWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The getter lambda runs immediately, so the lookup happens when the wrapper is built.
 */
val AirshipWrapperDefinition: (Scope, ParametersHolder) -> AirshipWrapper = { scope, _ ->
    val get: () -> NotificationManagerCompat =  { scope.get() }
    AirshipWrapper(notificationManagerCompat = get())
}
