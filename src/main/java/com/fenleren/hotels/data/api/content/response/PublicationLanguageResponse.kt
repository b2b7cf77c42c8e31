/*
 * Wraps the list of publication languages as a single response object.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.PublicationLanguageDTO

data class PublicationLanguageResponse(
    val languages: List<PublicationLanguageDTO>
)
