/*
 * Wraps the list of rate search types as a single response object.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.RateSearchTypeDTO

data class RateSearchTypesResponse(
    val rateSearchTypes: List<RateSearchTypeDTO>
)
