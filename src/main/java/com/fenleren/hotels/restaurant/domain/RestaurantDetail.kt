/*
 * Holds what is shown for one restaurant of a hotel, and turns either of two opening-hour sources
 * into a list of display lines.
 */
package com.fenleren.hotels.restaurant.domain

import com.fenleren.hotels.bookings_new.myBookings.explore.domain.OpeningHoursExtended
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.common.extensions.takeIfNotEmpty

data class RestaurantDetail(
    val notificationMessages: List<NotificationMessenger>?,
    val hotelName: String,
    val name: String?,
    val description: String?,
    val openingHours: List<String>?,
    val openingHoursExtended: List<OpeningHoursExtended>?,
    val externalImages: List<ExternalImage>,
    val menus: List<Menu>?,
    val phone: String?,
    val email: String?,
    val priority: Int,
    val tripadvisorCode: String?
) {
    // Uses the plain opening hours if present, otherwise formats the extended ones line by line
    fun getRestaurantHours(): List<String>? {
        val stringList = openingHours?.takeIfNotEmpty()
        if (stringList != null) {
            return stringList
        }
        // Each missing part drops out along with its separator. For example, type "Lunch", period
        // start "Mon" and hours 12:00 to 14:00 give "Lunch: Mon 12:00 - 14:00". Hours alone give
        // "12:00 - 14:00". If the extended hours are null, the result is null.
        return openingHoursExtended?.map {
            "${it.type?.let { type -> "$type: " } ?: ""}" +
                    "${it.periodRange?.start?.let { start -> "$start " } ?: ""}" +
                    "${it.hourRange?.start?.let { start -> "$start - " } ?: ""}" +
                    "${it.hourRange?.end?.let { end -> end } ?: ""}"
        }
    }
}
