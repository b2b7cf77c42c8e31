package com.fenleren.hotels.data.api.availability.dto

/** Поинты со скидкой и без. */
data class PointsDTO(
    val points: Int,
    val undiscountedPoints: Int?,
)
