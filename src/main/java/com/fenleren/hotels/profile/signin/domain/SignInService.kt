/*
 * Runs sign-in for the controller by authenticating and saving the user, then loading user
 * information for analytics, and returns the first failure as Left. It also fetches the privacy
 * policy and asks whether the device is in China, each by delegating to one repository.
 */
package com.fenleren.hotels.profile.signin.domain

import com.fenleren.hotels.china.domain.ChinaLocationRepository
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.common.interactor.SignInAndSaveUserInteractor
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PolicyRepository
import org.funktionale.either.Either

/**
 * Service layer for the sign in controller.
 */
class SignInService(
    private val getLoyaltyAuthentication: SignInAndSaveUserInteractor,
    private val getUserInformationEventDataInteractor: GetUserInformationEventDataInteractor,
    private val policyRepository: PolicyRepository,
    private val chinaLocationRepository: ChinaLocationRepository
) {
    /**
     * Returns Right with the analytics data only when both steps succeed; the information lookup
     * is skipped when sign-in fails.
     */
    suspend fun signIn(user: String, password: String): Either<DomainException, UserInformationEventData> {
        // right() wraps the result in a projection, and its e field gives back the plain Either
        // checked below.
        val signInResult = getLoyaltyAuthentication.invoke(SignInAndSaveUserInteractor.Request(user, password)).right()
        // Stop at the first failure, otherwise load the user information for analytics
        val userInformationResult = when (val signIn = signInResult.e) {
            is Either.Left -> return Either.Left(signIn.l)
            is Either.Right -> getUserInformationEventDataInteractor.invoke(Unit).right()
        }
        return when (val userInformation = userInformationResult.e) {
            is Either.Left -> Either.Left(userInformation.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, UserInformationEventData>(userInformation.r)
            }.getOrElse {
                // Any exception thrown while building the Right is returned as an internal mapping
                // error instead of being thrown.
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
    }

    /**
     * Looks up the policy by the section value of the privacy policy type.
     */
    suspend fun privacyPolicy(): Either<DomainException, Policy> =
        policyRepository.getPolicy(TypePolicy.PRIVACY_POLICY.section)

    suspend fun isInChina(): Boolean = chinaLocationRepository.isInChina()
}
