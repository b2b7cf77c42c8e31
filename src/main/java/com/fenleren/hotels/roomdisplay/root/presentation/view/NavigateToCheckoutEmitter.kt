package com.fenleren.hotels.roomdisplay.root.presentation.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * An emitter implementation to collect navigation events to the checkout screen.
 */
internal class NavigateToCheckoutEmitter(
    private val activity: RoomDisplayActivity
) : FlowCollector<String?> {

    /**
     * Null means no pending navigation and is skipped; the reset runs after the launch.
     */
    override suspend fun emit(value: String?) {
        value?.let {
            activity.checkoutLauncher.launch(it)
            activity.presenter.resetNavigateToCheckout()
        }
    }
}
