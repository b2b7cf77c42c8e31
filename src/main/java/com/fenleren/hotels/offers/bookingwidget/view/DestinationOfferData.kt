/*
 * Input to DestinationOfferContract: the selectable countries and the preferences to start from.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.SearchPreferences

data class DestinationOfferData(val countries: List<CountryWithCities>, val searchPreferences: SearchPreferences)
