/*
 * Holds a travel agency branch's name and iata value and copies both unchanged into a domain
 * TravelAgentBranch.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.TravelAgentBranch

data class TravelBranchDTO(
    val name: String,
    val iata: String
) {
    fun toDomain() = TravelAgentBranch(
        name = name,
        iata = iata
    )
}
