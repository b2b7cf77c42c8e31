/*
 * Pairs a review language key with its display label.
 */
package com.fenleren.hotels.reviews.domain.model

data class ReviewLanguage(
    val key: String,
    val label: String
)
