/*
 * Declares two suspend calls, one for the statements header and one for statements, each returning
 * Either with a DomainException on the left.
 */
package com.fenleren.hotels.statements.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.statements.data.StatementsRequest
import org.funktionale.either.Either

interface StatementsRepository {

    suspend fun getHeaderStatements(): Either<DomainException, StatementsHeader>
    suspend fun getStatements(authorization: String, statementsRequest: StatementsRequest): Either<DomainException, Statements>
}
