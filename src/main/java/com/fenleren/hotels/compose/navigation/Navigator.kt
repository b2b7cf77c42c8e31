/*
 * Contract between screens that request navigation and the code that collects navActions and
 * reports back through onNavigated.
 */
package com.fenleren.hotels.compose.navigation

import android.app.Activity
import android.content.Intent
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

interface Navigator<T : ComposeDestination> {
    fun navigate(navAction: T)
    fun <A : Activity> activity(clazz: KClass<A>, setup: (Intent) -> Unit = {})
    fun backTo(destination: T? = null)

    val navActions: StateFlow<ComposeAction<T>?>

    fun onNavigated()
}
