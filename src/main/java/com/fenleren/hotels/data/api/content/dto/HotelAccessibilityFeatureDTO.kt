package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.AccessibilityFeatures

data class HotelAccessibilityFeatureDTO(
    val code: String,
    val name: String
) {
    fun toDomain() = AccessibilityFeatures(code = code, name = name)
}
