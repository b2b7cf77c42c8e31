/*
 * Wraps a list of airline DTOs as a single response object.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.AirlineDTO

class AirlinesResponse(
    val airlines: List<AirlineDTO>
)
