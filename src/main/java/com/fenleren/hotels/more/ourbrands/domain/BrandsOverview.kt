/*
 * Domain model of the brands page, which can be built straight from the API response.
 */
package com.fenleren.hotels.more.ourbrands.domain

import com.fenleren.hotels.data.api.content.response.BrandsOverviewResponse

data class BrandsOverview(
    val title: String,
    val description: String,
    val brands: List<BrandDetail>
) {
    constructor(response: BrandsOverviewResponse): this(
        response.title,
        response.description,
        response.brands.map { it.toDomain() }
    )
}
