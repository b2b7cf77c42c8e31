/*
 * Wraps a nullable restaurant list, where null and empty are distinct cases.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.RestaurantDTO

data class RestaurantsResponse(
    val restaurants: List<RestaurantDTO>?,
)
