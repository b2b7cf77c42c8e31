/*
 * Groups nine optional content sections for one hotel into one immutable value. Being a data
 * class, it gets structural equality and copy without extra code.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.AwardDTO
import com.fenleren.hotels.data.api.content.dto.BannerDTO
import com.fenleren.hotels.data.api.content.dto.HighlightedServicesDTO
import com.fenleren.hotels.data.api.content.dto.HotelServiceDTO
import com.fenleren.hotels.data.api.content.dto.ImageDTO
import com.fenleren.hotels.data.api.content.dto.NotificationMessageDTO
import com.fenleren.hotels.data.api.content.dto.PageSummaryDTO
import com.fenleren.hotels.data.api.content.dto.RestaurantDTO
import com.fenleren.hotels.data.api.content.dto.SustainableStaysDTO

/**
 * Every property is nullable, the lists included. A consumer must treat each section as possibly
 * absent, and must check for both null and empty to tell a missing list from an empty one.
 */
data class HotelExtraResponse(
    val summary: PageSummaryDTO?,
    val images: List<ImageDTO>?,
    val services: List<HotelServiceDTO>?,
    val highlightedServices: HighlightedServicesDTO?,
    val awards: List<AwardDTO>?,
    val notificationMessages: List<NotificationMessageDTO>?,
    val restaurants: List<RestaurantDTO>?,
    val banner: BannerDTO?,
    val sustainableStays: SustainableStaysDTO?
)
