/*
 * Input for DestinationContract. Preferences are required, and each navigation flag defaults to
 * false when omitted.
 */
package com.fenleren.hotels.searchbar.destination.view

import com.fenleren.hotels.common.domain.SearchPreferences

data class DestinationContractData(
    val searchPreferences: SearchPreferences,
    val shouldGoToSearchBar: Boolean = false,
    val goBack: Boolean = false,
    val shouldBackToHome: Boolean = false
)
