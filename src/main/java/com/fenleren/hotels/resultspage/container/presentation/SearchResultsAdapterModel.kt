/*
 * Immutable snapshot handed to the results list: destination details, distance unit, tax and price
 * display flags, and the hotel rows to render.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel

/**
 * Every property has a default, so SearchResultsAdapterModel() gives no hotels and prices not
 * ready; since all fields are val, a changed state is built with copy().
 */
data class SearchResultsAdapterModel(
    val destinationType: DestinationType? = null,
    val destinationName: String? = null,
    val distanceUnit: DistanceUnits = DistanceUnits.DEFAULT,
    val taxIncludedRegion: Boolean = false,
    val showStrikeThrough: Boolean = true,
    val hideDistanceLabel: Boolean = true,
    val hotels: List<ResultViewModel> = emptyList(),
    val pricesAreReady: Boolean = false,
    val flexibleDates: Boolean = false
)
