/*
 * Lists the UI actions the destination presenter calls to fill, filter and reset the country and
 * city fields and their suggestion lists.
 */
package com.fenleren.hotels.offers.destination.presenter

import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.offers.root.domain.OfferFilterCity

interface DestinationOfferView {
  fun prefillCountry(countryName: String)
  fun prefillCity(cityName: String)
  fun displayCountryDestinations(destinations: List<CountryWithCities>)
  fun displayCityDestinations(destinations: List<OfferFilterCity>)
  fun setCountryText(text: String)
  fun setCityText(name: String)
  fun enableCityList()
  fun hideRemoveTextButton()
  fun showRemoveTextButton()
  fun clearCity()
}
