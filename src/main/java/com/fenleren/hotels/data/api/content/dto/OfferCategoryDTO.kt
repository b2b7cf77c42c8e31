/*
 * Holds an optional offer category name, which may be null.
 */
package com.fenleren.hotels.data.api.content.dto

data class OfferCategoryDTO(
    val name: String?
)
