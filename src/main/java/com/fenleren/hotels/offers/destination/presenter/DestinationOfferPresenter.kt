/*
 * Drives the offer destination picker, a two-step country-then-city search. Start shows every
 * country and prefills from any existing destination. Typing filters countries by prefix, and
 * picking a country loads its cities into `cities`, which city typing then filters. Picking a city
 * writes it into `searchPreferences` and hands the result to the router on the way back.
 */
package com.fenleren.hotels.offers.destination.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.offers.root.domain.OfferFilterCity

class DestinationOfferPresenter(
  view: DestinationOfferView?,
  val countries: List<CountryWithCities>,
  private var searchPreferences: SearchPreferences,
  private val router: Router,
  private val tagManager: TagManager
) : ViewModel(), ViewPresenter<DestinationOfferView> {

  /**
   * Stays null until a prefill or a country click fills it, so city typing does nothing before
   * then.
   */
  var cities: List<OfferFilterCity>? = null
  var country: CountryWithCities? = null

  override var view = view

  /**
   * Find country by city from given country list
   */
  private fun findCountryByCity(cityCode: String): CountryWithCities? {
    // Takes the first country owning that city code, or null when none matches.
    return countries.firstOrNull { countryWithCities ->
      countryWithCities.cities.any { city -> city.code == cityCode }
    }
  }

  /**
   * The country list is shown before prefilling, so the prefill cannot be hidden by a later full
   * list.
   */
  override fun start() {
    view?.displayCountryDestinations(countries)
    prefillFields()
    tagManager.addScreenDataLayer(
        ScreenName.SCREENHOTELDEALSSEARCHDESTINATION.title,
        ScreenCategory.CATEGORYHOTELDEALS.title
    )
    tagManager.trackView(ScreenName.SCREENHOTELDEALSSEARCHDESTINATION.title)
    tagManager.trackAirshipScreen(ScreenName.SCREENHOTELDEALSSEARCHDESTINATION.title)
  }

  private fun prefillFields() {
    searchPreferences.destination?.let { destination ->
      country = findCountryByCity(destination.code)
      // With no matching country, both values stay null, the country field gets an empty string
      // and the city name is still shown.
      cities = country?.cities?.map { OfferFilterCity(it.code, it.name) }

      view?.prefillCountry(country?.name.orEmpty())
      view?.prefillCity(destination.name)
      view?.showRemoveTextButton()
    }
  }

  /**
   * The current preferences go to the router before closing, so any chosen or cleared destination
   * is carried back.
   */
  fun onBackPressed() {
    router.goToOffersDetailFromDestination(searchPreferences)
    router.close()
  }

  /**
   * Matching is a case-insensitive prefix test: "sp" keeps "Spain", and empty text keeps every
   * country.
   */
  fun onCountryTextTyped(text: String) {
    if (text.isEmpty()) {
      view?.hideRemoveTextButton()
    } else {
      view?.showRemoveTextButton()
    }

    view?.apply {
      val filteredCountries = countries.filter {
        it.name.startsWith(text, ignoreCase = true)
      }

      displayCountryDestinations(filteredCountries)
    }
  }

  /**
   * Clears the country suggestions and any old city text, then shows all cities of the chosen
   * country.
   */
  fun onCountryDestinationClicked(country: CountryWithCities) {
    view?.apply {
      displayCountryDestinations(emptyList())
      setCountryText(country.name)
      setCityText("")
      enableCityList()
      // This is set only when a view is attached, since it runs inside the apply block.
      cities = country.cities.map { OfferFilterCity(it.code, it.name) }
      displayCityDestinations(cities.orEmpty())
    }
  }

  fun onCityDestinationClicked(city: OfferFilterCity) {
    // The copy must happen before going back, because navigation reads this field.
    searchPreferences = searchPreferences.copy(
        destination = Destination(
            type = DestinationType.CITY,
            name = city.name,
            code = city.code
        )
    )
    onBackPressed()
  }

  fun onCityTextTyped(text: String) {
    cities?.let { cities ->
      val filteredCities = cities.filter {
        it.name.startsWith(text, ignoreCase = true)
      }

      view?.displayCityDestinations(filteredCities)
    }
  }

  /**
   * Only the stored destination is dropped; it reaches the router on the next back press.
   */
  fun onClearClicked() {
    searchPreferences = searchPreferences.copy(destination = null)
  }
}
