/*
 * Wraps the list of benefit slider entries in one response object.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.BenefitSliderDTO

data class HighlightedBenefitsResponse(
    val highlightedBenefits: List<BenefitSliderDTO>
)
