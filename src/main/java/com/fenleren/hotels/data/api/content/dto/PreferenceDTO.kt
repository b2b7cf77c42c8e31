/*
 * Holds a language and brand preference pair, with no domain mapping.
 */
package com.fenleren.hotels.data.api.content.dto

data class PreferenceDTO(
    val language: String,
    val brandPreference: String,
)
