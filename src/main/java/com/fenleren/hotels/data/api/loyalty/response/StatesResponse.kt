/*
 * Wraps the list of state DTOs from a loyalty response.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.StateDTO

data class StatesResponse(
    val states: List<StateDTO>
)
