/*
 * Holds a promotion's text, optional image, booking and stay windows, and the hotel filters it
 * targets.
 */
package com.fenleren.hotels.discovery.detail.domain

import org.threeten.bp.LocalDate

data class Promotion(
  val promotionId: String,
  val title: String,
  val description: String,
  val image: String?,
  val imageDescription: String?,
  val bookingStartDate: LocalDate,
  val bookingEndDate: LocalDate,
  val stayStartDate: LocalDate,
  val stayEndDate: LocalDate,
  val termsAndConditions: String?,
  val hotelFilters: HotelFilters
) {
  /**
   * A stay start before today yields today; otherwise stayStartDate is returned unchanged.
   */
  val startDate: LocalDate
    get() = if (stayStartDate.isBefore(LocalDate.now())) LocalDate.now() else stayStartDate
}
