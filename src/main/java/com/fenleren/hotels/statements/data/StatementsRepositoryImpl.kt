/*
 * Fetches loyalty statements and the statements header from two separate APIs and returns each as
 * an Either. An API failure passes through unchanged as Left. A successful DTO is converted to its
 * domain model, and any throwable raised by that conversion becomes an InternalException with
 * MAPPING_ERROR. No state is shared, so the two methods can be called in any order.
 */
package com.fenleren.hotels.statements.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.statements.domain.Statements
import com.fenleren.hotels.statements.domain.StatementsHeader
import com.fenleren.hotels.statements.domain.StatementsRepository
import org.funktionale.either.Either

class StatementsRepositoryImpl(
    private val contentApi: ContentApi,
    private val loyaltyApi: LoyaltyApi
) : StatementsRepository {

    override suspend fun getStatements(
        authorization: String,
        statementsRequest: StatementsRequest
    ): Either<DomainException, Statements> {
        // Optional enum filters are sent by their constant name, or null when unset, and the API
        // call itself sits outside the try.
        return when (val result = loyaltyApi.getStatements(
            authorization,
            statementsRequest.typeEnum?.name,
            statementsRequest.categoryEnum?.name,
            statementsRequest.dateFrom,
            statementsRequest.dateTo,
            statementsRequest.offset,
            statementsRequest.limit
        )) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> try {
                Either.right(
                    with(result.r) { Statements(transactions.map { it.toDomain() }, total) }
                )
            } catch (t: Throwable) {
                // Only mapping failures reach here, including errors and not just exceptions,
                // since Throwable is caught.
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = t))
            }
        }
    }

    override suspend fun getHeaderStatements(): Either<DomainException, StatementsHeader> {
        return when (val result = contentApi.getHeaderStatements()) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> try {
                Either.right(result.r.toDomain())
            } catch (t: Throwable) {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = t))
            }
        }
    }
}
