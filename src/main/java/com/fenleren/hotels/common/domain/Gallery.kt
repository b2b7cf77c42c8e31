/*
 * Groups images under one category and flags whether they belong to a room.
 */
package com.fenleren.hotels.common.domain

data class Gallery(
    val category: String,
    val categoryCode: String,
    val gallery: List<ExternalImage>,
    val galleryRoom: Boolean
)
