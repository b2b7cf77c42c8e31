/*
 * Groups the string resource ids for the search bar's location, check-in and check-out titles.
 */
package com.fenleren.hotels.designsystem.components.searchbar

import androidx.annotation.StringRes

data class SearchBarMainLabels(
	@StringRes val location: Int,
	@StringRes val checkIn: Int,
	@StringRes val checkOut: Int
)
