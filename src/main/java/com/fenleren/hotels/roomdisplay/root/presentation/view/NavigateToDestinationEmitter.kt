package com.fenleren.hotels.roomdisplay.root.presentation.view

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.searchbar.destination.view.DestinationContractData

import kotlinx.coroutines.flow.FlowCollector

/**
 * An emitter implementation to collect navigation events to destination screen.
 */
internal class NavigateToDestinationEmitter(
    private val activity: RoomDisplayActivity
) : FlowCollector<SearchPreferences?> {

    /**
     * Null preferences mean nothing to open and do nothing; otherwise they are wrapped in
     * DestinationContractData, and the reset follows the launch.
     */
    override suspend fun emit(value: SearchPreferences?) {
        value?.let {
            // Navigate to the destination screen.
            activity.destinationLauncher.launch(
                DestinationContractData(it)
            )

            // Inform view model that navigation to destination screen is done.
            activity.presenter.resetNavigationToDestination()
        }
    }
}
