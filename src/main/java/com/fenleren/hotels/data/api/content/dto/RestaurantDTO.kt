/*
 * Turns a restaurant as returned by the API into the domain Restaurant, converting its nested
 * image and extended opening hours.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Restaurant

data class RestaurantDTO(
        val code: String?,
        val image: ExternalMediaDTO?,
        val name: String?,
        val description: String?,
        val openingHours: List<String>?,
        val openingHoursExtended: List<OpeningHourDTO>?
) {
  /**
   * A missing image or extended opening hours list stays null rather than becoming an empty value.
   */
  fun toDomain() = Restaurant(
          image = image?.toExternalImageDomain(),
          name = name,
          description = description,
          openingHours = openingHours,
          openingHoursExtended = openingHoursExtended?.map { it.toDomain() },
          code = code
  )
}
