/*
 * Koin definition that obtains a NotificationManagerCompat for the Android context registered with
 * Koin.
 */
package com.fenleren.hotels

import androidx.core.app.NotificationManagerCompat
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationManagerCompatDefinition : (Scope, ParametersHolder) -> NotificationManagerCompat {

    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationManagerCompat {
        // androidContext() throws if no Android context was supplied when Koin was started.
        return NotificationManagerCompat.from(scope.androidContext())
    }
}
