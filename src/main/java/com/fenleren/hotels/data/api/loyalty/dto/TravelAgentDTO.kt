package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.TravelAgent

data class TravelAgentDTO(
    val agency: TravelAgencyDTO,
    val branch: TravelBranchDTO
) {
    /**
     * Converts agency and branch together; a TravelAgent is built only from both.
     */
    fun toDomain(): TravelAgent {
        return TravelAgent(
            agency = agency.toDomain(),
            branch = branch.toDomain()
        )
    }
}
