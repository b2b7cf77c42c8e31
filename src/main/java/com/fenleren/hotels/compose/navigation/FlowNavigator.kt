/*
 * Turns navigation calls into ComposeAction values published on a StateFlow that holds only the
 * latest pending action. navigate first stores any destination args in the NavigatorRepository
 * found through the callback's Koin scope, then emits the action; if the callback is null, the
 * args are not stored. Every call replaces the current value, so an action not yet handled is
 * overwritten by the next one.
 */
package com.fenleren.hotels.compose.navigation

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Intent
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class FlowNavigator<T : ComposeDestination> (
    private val callback: ComponentCallbacks?,
) : Navigator<T> {
    private val _navActions by lazy { MutableStateFlow<ComposeAction<T>?>(null) }
    override val navActions: StateFlow<ComposeAction<T>?> = _navActions.asStateFlow()

    @OptIn(KoinInternalApi::class)
    override fun navigate(navAction: T) {
        navAction.args?.let {
            callback?.getKoinScope()?.get<NavigatorRepository>()?.setArgs(it)
        }

        _navActions.value = ComposeAction.Navigate(navAction)
    }

    override fun <A : Activity> activity(clazz: KClass<A>, setup: (Intent) -> Unit) {
        _navActions.value = ComposeAction.Activity(clazz, setup)
    }

    override fun backTo(destination: T?) {
        _navActions.value = ComposeAction.BackTo(destination)
    }

    /**
     * Resets the slot to null, so a handled action is not replayed to new collectors.
     */
    override fun onNavigated() {
        _navActions.value = null
    }
}
