/*
 * Wraps a list of personalized upselling card DTOs; no conversion is done here.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.data.api.zimba.dto.UpsellingCardPersonalizedDTO

data class UpsellingPersonalizedCardsResponse(
    val upsellingCards: List<UpsellingCardPersonalizedDTO>
)
