/*
 * Holds the loyalty join module from the content API and maps it to the domain JoinModule.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.benefitsloyalty.domain.JoinModule

data class JoinModuleDTO(
    val title:           String?,
    val description:     String?,
    val image:           ExternalMediaDTO?,
    val backgroundColor: String?
) {

    fun toDomain() = JoinModule(
        title           = title,
        description     = description,
        image           = image?.toDomain()?.toExternalImage(),
        backgroundColor = backgroundColor
    )
}
