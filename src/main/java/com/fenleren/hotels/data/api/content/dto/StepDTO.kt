package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.confirmation.domain.model.StepActivateAccount

data class StepDTO(
    val text: String
) {
    fun toDomain() = StepActivateAccount(text = text)
}
