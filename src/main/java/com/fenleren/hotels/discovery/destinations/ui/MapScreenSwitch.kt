/*
 * Takes no input; each call asks the view model to switch to the MAP screen type.
 */
package com.fenleren.hotels.discovery.destinations.ui

private class MapScreenSwitch(
    private val viewModel: DiscoveryDestinationsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSwitchScreenType(DestinationsScreenType.MAP)
    }
}
