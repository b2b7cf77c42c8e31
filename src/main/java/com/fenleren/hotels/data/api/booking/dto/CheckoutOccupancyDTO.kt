package com.fenleren.hotels.data.api.booking.dto

/**
 * Структура для поля occupancy
 */
data class CheckoutOccupancyDTO(
    val adults: Int,
    val children: Int?,
    val childrenV2: List<OccupancyChildrenDTO>?
)
