/*
 * Wraps a list of DnaPropertyDTO entries as a response body.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.DnaPropertyDTO

data class LoyaltyDnaResponse(
    val properties: List<DnaPropertyDTO>
)
