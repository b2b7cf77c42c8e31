/*
 * Domain model for a media item, built directly or from its API DTO. The init block derives
 * displayText from altText, and toExternalImage reduces the item to the three fields an
 * ExternalImage needs.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.content.dto.CaptionDTO
import com.fenleren.hotels.data.api.content.dto.ExternalMediaDTO
import java.io.Serializable

/**
 * Represents a media model object
 */
data class ExternalMedia(
    val url: String,
    val altText: String?,
    val gravity: String?,
    val height: Int?,
    val width: Int?,
    val mimeType: String?,
    val thumbnail: ExternalMedia?,
    val captions: List<CaptionDTO>,
    val ugc: Boolean
) : Serializable {

    /**
     * Alt text, or empty when it is null or the string "null"
     */
    val displayText: String

    constructor(externalMediaDTO: ExternalMediaDTO) : this(
        url = externalMediaDTO.url,
        altText = externalMediaDTO.altText,
        gravity = externalMediaDTO.gravity,
        height = externalMediaDTO.height,
        width = externalMediaDTO.width,
        mimeType = externalMediaDTO.mimeType,
        thumbnail = externalMediaDTO.thumbnail?.toDomain(),
        captions = externalMediaDTO.captions ?: emptyList(),
        ugc = externalMediaDTO.ugc ?: false
    )

    init {
        displayText = altText?.let {
            // Comparison ignores case, so "NULL" or "Null" also give empty text.
            if (it.lowercase() == "null") {
                ""
            } else {
                it
            }
        } ?: ""
    }

    fun toExternalImage(): ExternalImage {
        return ExternalImage(
            url,
            altText,
            mimeType
        )
    }
}
