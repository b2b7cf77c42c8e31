/*
 * Holds a transliteration language's code and name; the secondary constructor copies both fields
 * from a LanguageDTO.
 */
package com.fenleren.hotels.transliteration.domain

import com.fenleren.hotels.data.api.content.dto.LanguageDTO

data class TransliterationLanguage(
    val code: String,
    val name: String,
) {
    constructor(entity: LanguageDTO) : this(
        code = entity.code,
        name = entity.name,
    )
}
