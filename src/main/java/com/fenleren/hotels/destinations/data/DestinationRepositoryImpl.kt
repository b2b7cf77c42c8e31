/*
 * Adapts ZimbaApi lookups to the DestinationRepository contract, turning each API result into an
 * Either of a domain error or a domain value. Every method follows the same path: it calls the
 * API, unwraps the right projection to the underlying Either and passes a Left error through
 * unchanged. A Right is mapped inside a try/catch, so any Throwable raised while mapping becomes
 * an InternalException tagged MAPPING_ERROR. Only the autocomplete query text is cleaned before it
 * is sent.
 */
package com.fenleren.hotels.destinations.data

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.domain.DestinationRepository
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import org.funktionale.either.Either

class DestinationRepositoryImpl(
    private val zimbaApi: ZimbaApi
) : DestinationRepository {

    override suspend fun getDestinations(text: String): Either<DomainException, List<Destination>> {
        // Cleaning turns "Saint-Denis (FR)" into "Saint Denis  FR " before the request, because
        // matched characters are replaced by spaces, not removed.
        val projection = zimbaApi.getNewZimbaAutocomplete(text.clear()).right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> try {
                Either.right(either.r.toDomain())
            } catch (t: Throwable) {
                Either.left(InternalException(cause = t, problem = InternalProblem.MAPPING_ERROR))
            }
        }
    }

    override suspend fun getPlaceName(text: String): Either<DomainException, String> {
        val projection = zimbaApi.findPlaceName(text = text).right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> try {
                Either.right(either.r.name)
            } catch (t: Throwable) {
                Either.left(InternalException(cause = t, problem = InternalProblem.MAPPING_ERROR))
            }
        }
    }

    override suspend fun getCity(cityCode: String): Either<DomainException, DestinationFilter.City> {
        val projection = zimbaApi.findCityPlaceId(cityCode).right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> try {
                // shortCode is always null here; only code, name and placeId are taken from the
                // response.
                val response = either.r
                Either.right(
                    DestinationFilter.City(
                        code = response.code,
                        name = response.name,
                        shortCode = null,
                        placeId = response.placeId
                    )
                )
            } catch (t: Throwable) {
                Either.left(InternalException(cause = t, problem = InternalProblem.MAPPING_ERROR))
            }
        }
    }

    // Replaces punctuation and lookahead-like sequences with spaces before querying autocomplete.
    private fun String.clear() = this
        .replace(Regex(CLEAN_ZYMBA_REGEX), " ")
        .replace(Regex(REPLACE_ZYMBA_REGEX), " ")

    companion object {
        // A character class of hyphen, dot, comma, middle dot, caret, both parentheses and pipe;
        // each occurrence becomes one space.
        private const val CLEAN_ZYMBA_REGEX = "[-.,·^()|]"
        // Matches only the literal text +(?=), not a lookahead.
        private const val REPLACE_ZYMBA_REGEX = "\\+\\(\\?=\\)"
    }
}
