/*
 * Event payload holding the user's city and country as snake_case properties.
 */
package com.fenleren.hotels.common.analytics.home

import com.fenleren.hotels.common.analytics.EventData

class UserLocationEventData(
    city: String,
    country: String,
) : EventData {
    val user_country = country
    val user_city = city
}
