package com.fenleren.hotels.searchbar.specialrates.view

import com.fenleren.hotels.common.domain.SearchPreferences

/**
 * What SpecialRatesContract packs into the SpecialRatesActivity launch intent.
 */
data class SpecialRatesContractData(
    val searchPreferences: SearchPreferences,
    val isFromResultsPage: Boolean = false
)
