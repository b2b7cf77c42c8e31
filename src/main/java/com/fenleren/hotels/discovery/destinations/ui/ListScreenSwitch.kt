/*
 * Takes no input; each call asks the view model to switch to the LIST screen type.
 */
package com.fenleren.hotels.discovery.destinations.ui

private class ListScreenSwitch(
    private val viewModel: DiscoveryDestinationsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSwitchScreenType(DestinationsScreenType.LIST)
    }
}
