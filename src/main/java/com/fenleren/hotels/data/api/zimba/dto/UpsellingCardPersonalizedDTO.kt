/*
 * Holds a personalized upselling card and maps it to the domain, keeping description and terms
 * nullable.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.upselling.list.domain.UpsellingCardPersonalized

data class UpsellingCardPersonalizedDTO(
    val upsellingCode: String,
    val title: String,
    val description: String?,
    val termsAndConditions: String?,
    val image: ZimbaImageOptionalDTO,
) {
    /**
     * The image needs two conversions: first to its domain form, then to an external image.
     */
    fun toDomain() = UpsellingCardPersonalized(
        upsellingCode,
        title,
        description,
        termsAndConditions,
        image.toDomain().toExternalImage()
    )
}
