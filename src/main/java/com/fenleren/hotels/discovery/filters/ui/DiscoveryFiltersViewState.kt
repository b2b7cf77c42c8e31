/*
 * Holds the filter screen's state and turns it into display text. Destination text joins the city
 * and country names, dates are formatted from the stored check-in and check-out, and occupancy
 * text is formatted with a supplied label manager. `update` returns a new state built from saved
 * filter preferences rather than changing this one.
 */
package com.fenleren.hotels.discovery.filters.ui

import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersPreferencesModel
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.LabelManager
import org.threeten.bp.LocalDate

data class DiscoveryFiltersViewState(
  val loading: Boolean = false,
  private val city: DestinationFilter.City? = null,
  private val displayableCountry: DestinationFilter.City? = null,
  private val country: DestinationFilter.Country? = null,
  private val checkInDate: LocalDate,
  private val checkOutDate: LocalDate,
  private val occupancy: List<SearchOccupancy> = DefaultOccupancy(),
  val error: DomainException? = null
) {

  companion object {

    /**
     * Both dates are computed once, when the companion initialises, so `EMPTY` keeps that day's
     * dates; check-out is one day after check-in.
     */
    val EMPTY = DiscoveryFiltersViewState(
      checkInDate = LocalDate.now(),
      checkOutDate = LocalDate.now().plusDays(1)
    )
  }

  /**
   * Null names are dropped before joining: "Lisbon" and "Portugal" give "Lisbon, Portugal", a
   * country alone gives "Portugal", and neither gives an empty string.
   */
  val destination: String
    get() = listOfNotNull(city?.name, country?.name).joinToString(", ") { it }

  val dates: String
    get() {
      val checkIn = checkInDate.formatPattern("E, dd LLL")
      val checkOut = checkOutDate.formatPattern("E, dd LLL")
      // Both dates use the same pattern, joined with " - ".
      return "$checkIn - $checkOut"
    }

  fun occupancyText(labelManager: LabelManager): String = occupancy.formatRooms(labelManager)

  /**
   * Only the fields listed below are replaced; `loading`, `error` and `displayableCountry` keep
   * their current values.
   */
  fun update(filters: DiscoveryFiltersPreferencesModel) = copy(
    city = filters.city,
    country = filters.country,
    checkInDate = filters.checkInDate,
    checkOutDate = filters.checkOutDate,
    occupancy = filters.occupancy
  )
}
