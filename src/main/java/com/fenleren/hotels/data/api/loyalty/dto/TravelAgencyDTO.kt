package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.TravelAgentAgency

data class TravelAgencyDTO(
    val name: String
) {
    fun toDomain() = TravelAgentAgency(name = name)
}
