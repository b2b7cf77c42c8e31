package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.AppLanguage

data class PublicationLanguageDTO(
    val code: String,
    val name: String
) {
    fun toDomain() = AppLanguage(code = code, name = name)
}
