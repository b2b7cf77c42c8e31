/*
 * All four fields are nullable, so any of them may be absent.
 */
package com.fenleren.hotels.data.api.content.dto

data class BenefitsFooterDTO(
    val title: String?,
    val description: String?,
    val image: ExternalMediaDTO?,
    val backgroundColor: String?,
)
