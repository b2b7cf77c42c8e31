/*
 * Wraps exactly one restaurant detail DTO as a single response object.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.RestaurantDetailDTO

data class RestaurantDetailResponse(
    val restaurant: RestaurantDetailDTO
)
