/*
 * Carries one restaurant menu's title and PDF address, which RestaurantDetailDTO maps into Menu.
 */
package com.fenleren.hotels.data.api.content.dto

data class RestaurantMenuDTO(
    val title: String,
    val pdfUrl: String,
)
