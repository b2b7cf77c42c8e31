/*
 * Lists the user actions of the discovery filters screen, each mapped by the view model's onAction
 * to one handler.
 */
package com.fenleren.hotels.discovery.filters.ui

sealed interface DiscoveryFiltersAction {
    data object OnBackClicked : DiscoveryFiltersAction
    data object OnSearchClicked : DiscoveryFiltersAction
    data object OnDismissErrorClicked : DiscoveryFiltersAction
    data object OnDestinationClicked : DiscoveryFiltersAction
    data object OnDatesClicked : DiscoveryFiltersAction
    data object OnOccupancyClicked : DiscoveryFiltersAction
}
