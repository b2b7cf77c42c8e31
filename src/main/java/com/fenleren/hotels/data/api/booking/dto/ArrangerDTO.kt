package com.fenleren.hotels.data.api.booking.dto

/**
 * Структура данных для поля arranger
 */
internal data class ArrangerDTO(
    val rewardsNumber: String,
    val frequentGuestNumber: String?
)
