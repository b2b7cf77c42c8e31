/*
 * Describes the navigation requests a navigator can emit: move to a destination, start an activity
 * class with an intent setup lambda, or go back.
 */
package com.fenleren.hotels.compose.navigation

import android.content.Intent
import kotlin.reflect.KClass

sealed class ComposeAction<T : ComposeDestination> {
    class Navigate<T : ComposeDestination>(val destination: T) : ComposeAction<T>()
    class Activity<T : ComposeDestination, A : android.app.Activity>(
        val activity: KClass<A>, val setup: (Intent) -> Unit
    ) : ComposeAction<T>()
    class BackTo<T : ComposeDestination>(val destination: T?) : ComposeAction<T>()
}
