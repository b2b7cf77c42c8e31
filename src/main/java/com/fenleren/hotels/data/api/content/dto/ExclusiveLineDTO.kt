/*
 * Holds one exclusive line's contact data: a default phone, per-country phones and links.
 */
package com.fenleren.hotels.data.api.content.dto

data class ExclusiveLineDTO(
    val exclusiveLineId: String,
    val defaultPhone: String,
    val description: String?,
    val title: String?,
    val phoneByCountry: List<PhoneByCountryDTO>,
    val links: List<LinkDTO>
)
