/*
 * Sends texts to be transliterated and fetches the list of transliteration languages from remote
 * APIs, turning each response into a domain result wrapped in Either. All texts go out together in
 * one email request. The language list is kept in memory after a fetch, so later calls can skip
 * the network. Exceptions thrown while reading a response become a Left with MAPPING_ERROR.
 */
package com.fenleren.hotels.transliteration.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.email.EmailApi
import com.fenleren.hotels.data.api.email.TextEmailDTO
import com.fenleren.hotels.data.api.email.request.TransliterateEmailRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.transliteration.domain.TransliterationLanguage
import com.fenleren.hotels.transliteration.domain.TransliterationRepository
import org.funktionale.either.Either

class TransliterationApiRepository(
    private val contentApi: ContentApi,
    private val emailApi: EmailApi
) : TransliterationRepository {

    // Languages cached after the first successful fetch
    private var languages: List<TransliterationLanguage> = emptyList()


    /**
     * Only the reading of the response is wrapped in runCatching, so an exception thrown by the
     * transliterate call itself is not turned into a Left here.
     */
    override suspend fun transliterate(texts: List<String>): Either<DomainException, List<String>> =
        texts.map { TextEmailDTO(it) }
            .let { TransliterateEmailRequest(it) }
            .let { emailApi.transliterate(it).right() }
            .inlineFlatMap { response ->
                runCatching {
                    Either.right<DomainException, List<String>>(response.texts.map { it.text })
                }.getOrElse {
                    // The original exception is kept as the cause, so the underlying failure stays
                    // visible behind the generic mapping problem.
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
            }

    override suspend fun getTransliterationLanguages(): Either<DomainException, List<TransliterationLanguage>> =
        if (languages.isNotEmpty()) {
            Either.right(languages)
        } else {
            contentApi.getTransliterationLanguages().right()
                .inlineFlatMap { response ->
                    runCatching {
                        Either.right<DomainException, List<TransliterationLanguage>>(
                            response.languages.map { TransliterationLanguage(entity = it) }
                        )
                    }.getOrElse {
                        Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                    }
                }
                .right()
                .inlineFlatMap { list ->
                    languages = list
                    // The mapped list is stored before it is returned, so the next call takes the
                    // cached branch whenever this list is non-empty.
                    Either.Right(list)
                }
        }
}
