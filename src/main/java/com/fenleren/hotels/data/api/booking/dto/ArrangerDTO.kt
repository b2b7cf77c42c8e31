package com.fenleren.hotels.data.api.booking.dto

/**
 * Структура данных для поля arranger
 */
data class ArrangerDTO(
    val rewardsNumber: String,
    val frequentGuestNumber: String?
)
