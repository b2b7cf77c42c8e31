/*
 * Callbacks the presenter uses to fill the destination list with history or results and to toggle
 * the clear-text button.
 */
package com.fenleren.hotels.searchbar.destination.presenter

import com.fenleren.hotels.common.domain.DestinationSearch

interface DestinationView {
    fun showHistory(destinations: List<DestinationSearch>)
    fun showResults(destinations: List<DestinationSearch>)
    fun toggleRemoveTextButtonVisibility(isVisible: Boolean)
    fun displayDestination(text: String)
}
