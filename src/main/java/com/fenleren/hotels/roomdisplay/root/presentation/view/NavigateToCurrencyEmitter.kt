package com.fenleren.hotels.roomdisplay.root.presentation.view

import com.fenleren.hotels.common.domain.Currency

import kotlinx.coroutines.flow.FlowCollector

/**
 * An emitter implementation to collect navigation events to currency screen.
 */
internal class NavigateToCurrencyEmitter(
    private val activity: RoomDisplayActivity
) : FlowCollector<Currency?> {

    /**
     * Null means no pending navigation and is skipped; the reset runs only after the launch has
     * been requested.
     */
    override suspend fun emit(value: Currency?) {
        value?.let {
            // Navigate to currency module.
            activity.currencyLauncher.launch(it)

            // Inform view model that navigation to currency screen is done.
            activity.presenter.resetNavigateToCurrency()
        }
    }
}
