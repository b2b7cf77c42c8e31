/*
 * Holds the display text for the search bar's location, check-in and check-out values.
 */
package com.fenleren.hotels.designsystem.components.searchbar

data class SearchBarMainUIModel(
	val valueLocation: String,
	val valueCheckIn: String,
	val valueCheckOut: String
)
