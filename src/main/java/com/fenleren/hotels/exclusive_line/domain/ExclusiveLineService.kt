/*
 * Resolves the exclusive line for the signed-in customer by chaining three lookups: stored user
 * preferences supply a token, the token fetches the loyalty customer, and that customer's program
 * type decides whether the repository is asked. Any Left result stops the chain and is returned
 * unchanged.
 */
package com.fenleren.hotels.exclusive_line.domain

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

class ExclusiveLineService(
    private val exclusiveLineRepository: ExclusiveLineRepository,
    private val customerRepository: LoyaltyCustomerRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {

    suspend fun getExclusiveLine(): Either<DomainException, ExclusiveLine?> {
        // Each when unwraps a Right or returns early with the Left, so later calls run only after
        // earlier ones succeed.
        val preferences = when (val preferencesResult = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> return Either.Left(preferencesResult.l)
            is Either.Right -> preferencesResult.r
        }
        val customer = when (val customerResult = customerRepository.me(preferences.token)) {
            is Either.Left -> return Either.Left(customerResult.l)
            is Either.Right -> customerResult.r
        }
        // The exclusive line is only available to B2B customers
        return when (customer.programType) {
            ProgramType.B2B -> exclusiveLineRepository.getExclusiveLine(ProgramType.B2B)
            else -> Either.left(InternalException())
        }
    }

}
