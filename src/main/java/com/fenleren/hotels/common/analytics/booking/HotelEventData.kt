/*
 * Flattens a hotel into string fields for analytics events. The secondary constructor prefers the
 * alternate code and the CRS name when they are present. It lowercases the brand and theatre names
 * with the default locale. It turns each missing address part, and a missing rating, into an empty
 * string.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.Hotel
import java.util.Locale

data class HotelEventData(
    val hotel_code: String,
    val hotel_name: String,
    val hotel_brand: String,
    val hotel_brand_theatre: String,
    val hotel_city: String,
    val hotel_state: String,
    val hotel_zip: String,
    val hotel_country: String,
    val hotel_trip_advisor_rating: String
) : EventData {

    /**
     * Brand code and lowercased theatre name are joined by " | ", so code "AB" and theatre
     * "EUROPE" give "AB | europe".
     */
    constructor(hotel: Hotel, tripAdvisorRating: Double? = null) : this(
        hotel_code = hotel.alternateCode ?: hotel.code,
        hotel_name = hotel.nameCrs ?: hotel.name,
        hotel_brand = hotel.brand.name.lowercase(Locale.getDefault()),
        hotel_brand_theatre = "${hotel.brand.code} | ${hotel.theatre.name.lowercase(Locale.getDefault())}",
        hotel_city = hotel.address?.cityCode.orEmpty(),
        hotel_state = hotel.address?.state.orEmpty(),
        hotel_zip = hotel.address?.zip.orEmpty(),
        hotel_country = hotel.address?.countryCode.orEmpty(),
        hotel_trip_advisor_rating = tripAdvisorRating?.toString().orEmpty()
    )
}
