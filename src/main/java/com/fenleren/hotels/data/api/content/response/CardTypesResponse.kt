/*
 * Wraps the list of card type DTOs, with no domain mapping.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.CardTypeDTO

data class CardTypesResponse(
    val cardTypes: List<CardTypeDTO>
)
