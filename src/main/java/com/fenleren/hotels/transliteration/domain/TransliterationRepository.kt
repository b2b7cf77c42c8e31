/*
 * Declares the source of supported transliteration languages and of text transliteration; each
 * call suspends and returns either a DomainException or a result.
 */
package com.fenleren.hotels.transliteration.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface TransliterationRepository {
    suspend fun getTransliterationLanguages(): Either<DomainException, List<TransliterationLanguage>>
    suspend fun transliterate(
        texts: List<String>,
    ): Either<DomainException, List<String>>
}
