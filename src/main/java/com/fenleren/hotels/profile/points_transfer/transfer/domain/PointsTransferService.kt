/*
 * Provides the points-transfer domain operations on top of three repositories whose results are
 * Either values with a DomainException on the left. Transfers and balance lookups first read user
 * preferences to get a token, then fetch the signed-in customer with that token. Any Left returned
 * along the way ends the call early and is passed back unchanged. The details text is mapped into
 * PointsTransferDetails, and a throw during that mapping becomes an InternalException with
 * MAPPING_ERROR.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.profile.points_transfer.transfer.data.PointsTransferRepository
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferDetails
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferInput

import org.funktionale.either.Either

class PointsTransferService(
    private val transferPointsTransferRepository: PointsTransferRepository,
    private val profileRepository: LoyaltyCustomerRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) {

    /**
     * Succeeds with Unit only if preferences, customer lookup and the repository transfer all
     * return Right; the transfer's own result is returned as-is.
     */
    suspend fun transferPoints(input: PointsTransferInput): Either<DomainException, Unit> {
        val preferencesResult = userPreferencesRepository.getUserPreferences()
        val preferences = when (preferencesResult) {
            is Either.Left -> return Either.Left(preferencesResult.l)
            is Either.Right -> preferencesResult.r
        }
        val token = preferences.token
        // The token comes from preferences, so preferences must be read before the customer can be
        // fetched.
        val customerResult = profileRepository.me(token)
        val customer = when (customerResult) {
            is Either.Left -> return Either.Left(customerResult.l)
            is Either.Right -> customerResult.r
        }
        // The transfer is always made from the signed-in customer's rewards number
        return transferPointsTransferRepository.transferPoints(
            token,
            input.copy(loyaltyNumberFrom = customer.rewardsNumber),
        )
    }

    suspend fun getTransferPointsDetails(): Either<DomainException, PointsTransferDetails> {
        val textResult = transferPointsTransferRepository.getPointsTransferDetailsText()
        val text = when (textResult) {
            is Either.Left -> return Either.Left(textResult.l)
            is Either.Right -> textResult.r
        }
        // Any Throwable raised while reading the text fields or building the details is turned
        // into a Left rather than escaping to the caller.
        return try {
            Either.right(
                PointsTransferDetails(
                    title = text.title,
                    description = text.description,
                    termsAndConditions = text.termsConditions,
                ),
            )
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
        }
    }

    /**
     * Uses the same preferences-then-customer lookup as transferPoints, failing with the first
     * Left it meets.
     */
    suspend fun getCustomerPoints(): Either<DomainException, Int> {
        val preferencesResult = userPreferencesRepository.getUserPreferences()
        val preferences = when (preferencesResult) {
            is Either.Left -> return Either.Left(preferencesResult.l)
            is Either.Right -> preferencesResult.r
        }
        val customerResult = profileRepository.me(preferences.token)
        val customer = when (customerResult) {
            is Either.Left -> return Either.Left(customerResult.l)
            is Either.Right -> customerResult.r
        }
        // A customer whose point is null is reported as having zero points, so a null point yields
        // Right(0).
        return try {
            Either.right(customer.point ?: 0)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
        }
    }
}
