/*
 * Works out whether the signed-in customer may transfer loyalty points. It reads the stored user
 * preferences to get a token, fetches the loyalty profile with that token, and maps the profile
 * into a PointsTransferLinkStatus. The two calls run in order because the profile lookup needs the
 * token. An error Left from either repository is passed back unchanged.
 */
package com.fenleren.hotels.profile.points_transfer.link.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository

import org.funktionale.either.Either

class PointsTransferLinkService(
    private val profileRepository: LoyaltyCustomerRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {

    suspend fun getPointsTransferStatus(): Either<DomainException, PointsTransferLinkStatus> {
        when (val userPrefs = userPreferencesRepository.getUserPreferences()) {
            is Either.Right -> {
                userPrefs.r.token.let { token ->
                    when (val profile = profileRepository.me(token)) {
                        is Either.Right -> {
                            // The try covers reading the profile fields and building the status,
                            // including its init block. A throw there comes back as a
                            // MAPPING_ERROR Left instead of escaping the suspend function.
                            try {
                                val profileData = profile.r
                                // A missing point value counts as zero, so the status will not
                                // show the transfer option.
                                val points = profileData.point ?: 0
                                val enrollmentSeniorityDays = profileData.enrollmentSeniorityDays

                                return Either.right(
                                    PointsTransferLinkStatus(
                                        points,
                                        enrollmentSeniorityDays,
                                        enrollmentDate = profileData.enrollmentDate
                                    )
                                )
                            } catch (t: Throwable) {
                                return Either.left(
                                    InternalException(problem = InternalProblem.MAPPING_ERROR, cause = t)
                                )
                            }
                        }
                        is Either.Left -> {
                            // If the profile lookup fails, its error is returned as is and no
                            // status is built.
                            return Either.left(profile.l)
                        }
                    }
                }
            }
            is Either.Left -> {
                return Either.left(userPrefs.l)
            }
        }
    }
}
