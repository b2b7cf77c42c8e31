/*
 * Carries the text of one recent search; promocode may be absent.
 */
package com.fenleren.hotels.designsystem.components.searchbar

data class RecentSearchUIModel(
    val search: String,
    val dates: String,
    val occupancy: String,
    val promocode: String? = null
)
