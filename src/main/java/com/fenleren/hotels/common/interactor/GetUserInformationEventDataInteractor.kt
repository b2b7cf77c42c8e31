/*
 * Builds the payload for the user information analytics event from the signed-in customer and the
 * app language. It reads the stored user preferences, uses their token to fetch the loyalty
 * customer, and pairs the result with the language. Failures from either lookup are swallowed, so
 * the result is always Right, with a null customer when no preferences exist or the fetch fails.
 */
package com.fenleren.hotels.common.interactor

import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

/**
 * Maps loyalty data for the 'userInformation' analytics event
 */
class GetUserInformationEventDataInteractor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val preferencesHelper: PreferencesHelper?
) : Interactor<Unit, UserInformationEventData> {

    override suspend fun invoke(request: Unit) : Either<DomainException, UserInformationEventData> {
        var customer: LoyaltyCustomer? = null
        // Both Left branches only evaluate to null, which leaves customer unset rather than
        // passing the error on.
        when (val userPreference = userPreferencesRepository.getUserPreferences()) {
            is Either.Right -> {
                when (val loyaltyResponse = loyaltyCustomerRepository.me(userPreference.r.token)) {
                    is Either.Right -> customer = loyaltyResponse.r
                    is Either.Left -> null
                }
            }
            is Either.Left -> null
        }
        return Either.right(UserInformationEventData(customer, getLanguage()))
    }

    // Falls back to the default app language when none or a blank one is stored
    private fun getLanguage(): String = (preferencesHelper?.getSettingsPreferences()?.languageCode?.takeIf { it.isNotBlank() }
            ?: "app-en-us").removeFormatOfAppLanguage()
}
