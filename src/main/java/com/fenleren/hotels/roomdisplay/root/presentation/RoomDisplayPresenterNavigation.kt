/*
 * Six extensions each connect one presenter navigation flow to a navigate callback from the
 * caller. Where the target screen needs it, the value is wrapped in contract data first. Each one
 * suspends for as long as its flow is collected, so in a single coroutine a second call would
 * start only after the first flow completes.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.searchbar.destination.view.DestinationContractData
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContractData

/**
 * Each collects one navigation flow of the presenter: a non-null value is handed to navigate, then
 * the flow is reset so the navigation does not fire again.
 */
internal suspend fun RoomDisplayPresenter.checkoutNavigation(navigate: (String) -> Unit) {
    // navigate runs before the reset, so the pending value is cleared only after navigation has
    // started. A null value triggers neither.
    navigateToCheckout.collect { it?.let { id -> navigate(id); resetNavigateToCheckout() } }
}

internal suspend fun RoomDisplayPresenter.currencyNavigation(navigate: (Currency) -> Unit) {
    navigateToCurrency.collect { it?.let { currency -> navigate(currency); resetNavigateToCurrency() } }
}

internal suspend fun RoomDisplayPresenter.specialRatesNavigation(navigate: (SpecialRatesContractData) -> Unit) {
    // Wraps the preferences in SpecialRatesContractData and leaves isFromResultsPage at its
    // default of false.
    navigateToSpecialRates.collect { it?.let { prefs -> navigate(SpecialRatesContractData(prefs)); resetNavigationToSpecialRates() } }
}

internal suspend fun RoomDisplayPresenter.occupancyNavigation(navigate: (SearchPreferences) -> Unit) {
    navigateToOccupancy.collect { it?.let { prefs -> navigate(prefs); resetNavigationToOccupancy() } }
}

internal suspend fun RoomDisplayPresenter.destinationNavigation(navigate: (DestinationContractData) -> Unit) {
    // Wraps the preferences in DestinationContractData before navigating.
    navigateToDestination.collect { it?.let { prefs -> navigate(DestinationContractData(prefs)); resetNavigationToDestination() } }
}

internal suspend fun RoomDisplayPresenter.calendarNavigation(navigate: (SearchPreferences) -> Unit) {
    navigateToCalendar.collect { it?.let { prefs -> navigate(prefs); resetNavigationToCalendar() } }
}
