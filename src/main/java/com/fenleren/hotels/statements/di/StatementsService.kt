/*
 * Serves statement data and a travel-agent flag by combining stored user preferences with the
 * statements and loyalty-customer repositories. The header call goes straight to the repository,
 * while the other two first read the preferences for their token. Failures come back as
 * Either.Left values.
 */
package com.fenleren.hotels.statements.di

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.statements.data.StatementsRequest
import com.fenleren.hotels.statements.domain.Statements
import com.fenleren.hotels.statements.domain.StatementsHeader
import com.fenleren.hotels.statements.domain.StatementsRepository
import org.funktionale.either.Either

class StatementsService(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val statementsRepository: StatementsRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository
) {

    /**
     * Returns [StatementsHeader] information for the current user
     * @see [StatementsRepository.getHeaderStatements]
     */
    suspend fun getStatementsHeader(): Either<DomainException, StatementsHeader> =
        statementsRepository.getHeaderStatements()

    /**
     * Returns [Statements] for the current user
     * @see [StatementsRepository.getStatements]
     */
    suspend fun getStatements(request: StatementsRequest):
            Either<DomainException, Statements> {
        // right() wraps the result in a right projection; its e property holds the underlying
        // Either that is matched below.
        val preferences = userPreferencesRepository.getUserPreferences().right()
        // A preferences failure is rewrapped as a new Left so it fits the Statements result type;
        // otherwise the stored token authorizes the repository call.
        return when (val userPreferences = preferences.e) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> statementsRepository.getStatements(
                userPreferences.r.token,
                request
            )
        }
    }

    /**
     * Returns `true` if user is travel agent, otherwise return `false`
     * @see [LoyaltyCustomerRepository.me]
     */
    suspend fun isTravelAgent(): Either<DomainException, Boolean> {
        val preferences = userPreferencesRepository
            .getUserPreferences()
            .right()
        // On a preferences failure the method returns early, so the customer lookup never runs
        // without a token.
        val customer = when (val userPreferences = preferences.e) {
            is Either.Left -> return Either.Left(userPreferences.l)
            is Either.Right -> loyaltyCustomerRepository.me(userPreferences.r.token)
        }
        // Only the customer's isTravelAgent value is kept; a lookup failure passes through as
        // Left.
        return when (val loyaltyCustomer = customer.right().e) {
            is Either.Left -> Either.Left(loyaltyCustomer.l)
            is Either.Right -> Either.Right(loyaltyCustomer.r.isTravelAgent)
        }
    }
}
