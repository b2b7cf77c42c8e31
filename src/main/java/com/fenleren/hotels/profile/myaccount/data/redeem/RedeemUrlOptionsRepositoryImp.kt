/*
 * Fetches redeem URL options from the content API and maps the response to the domain type, so
 * that every failure reaches the caller as a Left DomainException.
 */
package com.fenleren.hotels.profile.myaccount.data.redeem

import com.fenleren.hotels.common.domain.RedeemUrlOptions
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.profile.myaccount.domain.repository.RedeemUrlOptionsRepository

import org.funktionale.either.Either

internal class RedeemUrlOptionsRepositoryImp(private val contentApi: ContentApi) : RedeemUrlOptionsRepository {
    override suspend fun getRedeemUrlOptions(): Either<DomainException, RedeemUrlOptions?> {
        val projection = contentApi.getRedeemUrlOptions().right()
        // Matching on the projection's underlying Either passes API errors through exactly as they
        // came.
        return when (val e = projection.e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> {
                val response = e.r
                try {
                    Either.right(response.toDomain())
                } catch (e: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }
        }
    }
}
