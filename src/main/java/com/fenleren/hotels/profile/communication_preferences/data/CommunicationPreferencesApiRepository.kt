/*
 * Adapts the communication-preferences repository contract onto two remote APIs: consent
 * preferences are read and written through LoyaltyApi, and newsletter subscription data comes from
 * ContentApi. Each method is a single delegating call, so results and failures arrive as the
 * Either the API returns, unchanged, with no caching or state kept between calls.
 */
package com.fenleren.hotels.profile.communication_preferences.data

import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.NewsLetterSubscriptionResponse
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.request.UpdateConsentPreferencesRequest
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesRepository
import org.funktionale.either.Either

class CommunicationPreferencesApiRepository(
    private val contentApi: ContentApi,
    private val loyaltyApi: LoyaltyApi
) : CommunicationPreferencesRepository {
    override suspend fun getPreferences(authentication: String): Either<DomainException, ConsentPreferences> {
        return loyaltyApi.getUserPreferences(authentication)
    }

    /**
     * Sends a complete ConsentPreferences object wrapped in an UpdateConsentPreferencesRequest.
     */
    override suspend fun updatePreferences(
        authentication: String,
        newPreferences: ConsentPreferences
    ): Either<DomainException, Unit> {
        return loyaltyApi.updatePreferences(
            authentication,
            UpdateConsentPreferencesRequest(newPreferences)
        )
    }

    /**
     * Kotlin picks this overload over the one above by the static type of the second argument, and
     * both end in the same loyaltyApi.updatePreferences call, only with the request built from
     * checkout consent choices.
     */
    override suspend fun updatePreferences(
        authentication: String,
        newCheckoutPreferences: UserCheckoutConsentPreferences
    ): Either<DomainException, Unit> {
        return loyaltyApi.updatePreferences(
            authentication,
            UpdateConsentPreferencesRequest(newCheckoutPreferences)
        )
    }

    /**
     * Unlike the preference calls, this one takes no authentication string.
     */
    override suspend fun getSubscriptionNewsletter(): Either<DomainException, NewsLetterSubscriptionResponse> {
        return contentApi.getSubscriptionNewsletter()
    }

}
