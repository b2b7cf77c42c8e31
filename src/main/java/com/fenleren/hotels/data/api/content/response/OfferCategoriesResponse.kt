/*
 * Holds offer categories keyed by string, with no conversion to domain here.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.OfferCategoryDTO

data class OfferCategoriesResponse(
    val categories: Map<String, OfferCategoryDTO>
)
