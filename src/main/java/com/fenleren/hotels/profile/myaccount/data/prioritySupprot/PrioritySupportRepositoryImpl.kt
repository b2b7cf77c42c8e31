/*
 * Fetches loyalty priority support phone numbers from the content API and maps them to the domain
 * model: a default phone plus one entry per country phone. API failures pass through unchanged.
 * Any exception thrown while mapping becomes an internal mapping error, so mapping problems reach
 * callers as a Left rather than a thrown exception.
 */
package com.fenleren.hotels.profile.myaccount.data.prioritySupprot

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.PrioritySupportResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.profile.myaccount.domain.model.PrioritySupport
import com.fenleren.hotels.profile.myaccount.domain.model.PrioritySupportPhone
import com.fenleren.hotels.profile.myaccount.domain.repository.PrioritySupportRepository
import org.funktionale.either.Either

class PrioritySupportRepositoryImpl(
    private val contentApi: ContentApi
) : PrioritySupportRepository {

  override suspend fun getPrioritySupport(): Either<DomainException, PrioritySupport> {
    val projection = contentApi.loyaltyPrioritySupport().right()
    return when (val value = projection.e) {
      is Either.Left -> Either.Left(value.l)
      is Either.Right -> {
        // Any failure while mapping the response is reported as a mapping error
        try {
          val response: PrioritySupportResponse = value.r
          val defaultPhone = response.defaultPhone
          // Each country entry is wrapped in PrioritySupportPhone in order, and an empty list maps
          // to an empty list.
          val phoneByCountry = response.phoneByCountry.map { PrioritySupportPhone(it) }
          Either.Right(PrioritySupport(defaultPhone, phoneByCountry))
        } catch (e: Throwable) {
          // The caught throwable is kept as the cause, so the original mapping failure can still
          // be inspected.
          Either.Left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
        }
      }
    }
  }
}
