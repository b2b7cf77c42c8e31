/*
 * Defines a closed set of singleton events, so a when over SearchExpandedUIEvent can cover every
 * case without an else branch.
 */
package com.fenleren.hotels.revamp.search.expanded.ui

/**
 * Each subtype is a data object, so equal events compare equal and toString prints the object's
 * name.
 */
sealed class SearchExpandedUIEvent {
    data object OnResume : SearchExpandedUIEvent()
    data object Search : SearchExpandedUIEvent()
    data object ToggleFlexible : SearchExpandedUIEvent()
    data object ToggleUsePoints : SearchExpandedUIEvent()
    data object CloseAndRemovePreferences : SearchExpandedUIEvent()
    data object ChangeLocation : SearchExpandedUIEvent()
    data object ChangeDates : SearchExpandedUIEvent()
    data object ChangeOccupancy : SearchExpandedUIEvent()
    data object ChangeRates : SearchExpandedUIEvent()
    data object ChangeCurrency : SearchExpandedUIEvent()
}
