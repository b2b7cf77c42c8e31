/*
 * Carries a title, description and brand detail DTOs, with no domain mapping.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.BrandDetailDTO

data class BrandsOverviewResponse(
    val title: String,
    val description: String,
    val brands: List<BrandDetailDTO>,
)
