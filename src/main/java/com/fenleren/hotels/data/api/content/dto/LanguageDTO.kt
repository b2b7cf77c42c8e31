/*
 * Data holder for a language code and name, with no domain mapping.
 */
package com.fenleren.hotels.data.api.content.dto

data class LanguageDTO(
    val code: String,
    val name: String
)
