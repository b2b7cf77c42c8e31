package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.CardType

data class CardTypeDTO(
    val code: String,
    val name: String
) {
    fun toDomain() = CardType(code = code, name = name)
}
