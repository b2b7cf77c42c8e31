/*
 * Plain class wrapping a non-nullable language list, so equality is by reference.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.LanguageDTO

class TransliterationLanguagesResponse(
    val languages: List<LanguageDTO>
)
