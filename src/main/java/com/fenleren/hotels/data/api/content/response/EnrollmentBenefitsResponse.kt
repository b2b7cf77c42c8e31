/*
 * Wraps the list of enrollment benefit slides from the content API.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.BenefitSliderDTO

data class EnrollmentBenefitsResponse(
    val benefits: List<BenefitSliderDTO>
)
