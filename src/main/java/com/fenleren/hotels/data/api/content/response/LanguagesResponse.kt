/*
 * Wraps the list of language entries returned by a content request.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.LanguageDTO

data class LanguagesResponse(
    val languages: List<LanguageDTO>
)
