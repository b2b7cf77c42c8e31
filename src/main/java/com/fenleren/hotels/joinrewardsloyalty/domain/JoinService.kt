/*
 * Serves the join-rewards flow by passing each request to one repository or interactor and
 * returning its Either result. Most methods hand that result back unchanged. Three reshape it:
 * getEmailDomainStatus turns a blocked-domain flag into an error, enrollWithPassword saves the
 * credentials only after a successful enrollment, and getEnrollmentBenefits turns a failure into
 * an empty list. The class keeps no state beyond its injected dependencies and imposes no order on
 * its calls.
 */
package com.fenleren.hotels.joinrewardsloyalty.domain

import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.common.interactor.SendUserDataToRussiaInteractor
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.LanguageRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository

import org.funktionale.either.Either

class JoinService(
    private val countryRepository: CountryRepository,
    private val authRepository: AuthRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val languageRepository: LanguageRepository,
    private val policyRepository: PolicyRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val getUserInformationEventDataInteractor: GetUserInformationEventDataInteractor,
    private val sendUserDataToRussiaInteractor: SendUserDataToRussiaInteractor
) {

    /**
     * Asks only for countries offered to the Customer member type.
     */
    suspend fun getAvailableCountries(): Either<DomainException, List<Country>> {
        return countryRepository.getJoinCountries(MemberType.Customer)
    }

    suspend fun getEmailDomainStatus(email: String): Either<DomainException, Unit> {
        // The repository's Right value is a flag for whether the domain is blocked; Left errors
        // are rewrapped and passed on.
        val result = authRepository.getDomainStatus(getDomain(email))
        return when (result) {
            is Either.Left -> Either.Left(result.l)
            // A blocked email domain is reported as an error
            is Either.Right -> if (result.r) {
                Either.left(InternalException("chEmailDomainIsBlocked"))
            } else {
                Either.right(Unit)
            }
        }
    }

    /**
     * Takes the text after the first "@", so "user@host" gives "host"; with no "@", indexOf gives
     * -1, the start index is 0, and the whole string is used.
     */
    private fun getDomain(email: String) = email.substring(email.indexOf("@") + 1)

    /**
     * Preferences are written only on the Right branch, so a failed enrollment never stores the
     * email or password.
     */
    suspend fun enrollWithPassword(request: EnrollWithPasswordInput): Either<DomainException, Unit> {
        val result = authRepository.enrollWithPassword(request)
        return when (result) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> {
                // Stores the submitted email and password together with whatever the enrollment
                // call returned.
                userPreferencesRepository.saveUserPreferences(request.email, request.password, result.r)
                Either.Right(Unit)
            }
        }
    }

    suspend fun getLanguages(): Either<DomainException, List<LoyaltyLanguage>> {
        return languageRepository.getLanguages()
    }

    suspend fun getPolicy(type: TypePolicy): Either<DomainException, Policy> {
        // The repository is queried by the policy type's section, not by the type itself.
        return policyRepository.getPolicy(type.section)
    }

    suspend fun getEnrollmentBenefits(): List<EnrollBenefit> {
        // On funktionale's Either, component2 gives the Right value or null on Left, so any error
        // becomes an empty list and the caller never sees it.
        return enrollmentRepository.getBenefits().component2() ?: emptyList()
    }
    suspend fun sendUserDataToRussia(
        firstName: String,
        lastName: String,
        email: String,
        countryCode: String
    ): Either<DomainException, Unit> {
        // Packs the four fields, in this order, into the interactor's request and returns its
        // result unchanged.
        return sendUserDataToRussiaInteractor.invoke(
            SendUserDataToRussiaInteractor.Request(
                firstName,
                lastName,
                email,
                countryCode
            )
        )
    }

    suspend fun getUserData():Either<DomainException, UserInformationEventData> {
       // The interactor needs no input, so Unit is passed.
       return getUserInformationEventDataInteractor.invoke(Unit)
    }
}
