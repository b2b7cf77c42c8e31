package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.ReviewLanguage

data class ReviewLanguageDTO(
    val key: String,
    val label: String
) {
    fun toDomain() = ReviewLanguage(key = key, label = label)
}
