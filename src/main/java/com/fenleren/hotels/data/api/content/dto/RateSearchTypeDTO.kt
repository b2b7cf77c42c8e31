/*
 * Data holder for a rate search type id and name, with no mapping.
 */
package com.fenleren.hotels.data.api.content.dto

data class RateSearchTypeDTO(
    val id: String,
    val name: String
)
