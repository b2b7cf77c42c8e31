/*
 * Holds one upselling offer, identified by its upselling code, with a title, an image and an
 * optional description and terms text.
 */
package com.fenleren.hotels.upselling.list.domain

import com.fenleren.hotels.common.domain.ExternalImage

data class UpsellingCardPersonalized(
    val upsellingCode: String,
    val title: String,
    val description: String?,
    val termsAndConditions: String?,
    val image: ExternalImage,
)
