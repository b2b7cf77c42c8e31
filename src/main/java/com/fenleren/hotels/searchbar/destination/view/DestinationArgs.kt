/*
 * Groups the three navigation flags. None has a default, so every caller must set all three.
 */
package com.fenleren.hotels.searchbar.destination.view

data class DestinationArgs(
    val shouldGoToSearchBar: Boolean,
    val shouldGoBack: Boolean,
    val shouldBackToHome: Boolean,
)
