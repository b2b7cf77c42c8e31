/*
 * Declares suspending reads of newsletter subscription state and reads and writes of consent
 * preferences. Each call returns a DomainException on the left or its result on the right, and the
 * authenticated calls take a token string.
 */
package com.fenleren.hotels.profile.communication_preferences.domain

import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.data.api.content.response.NewsLetterSubscriptionResponse
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface CommunicationPreferencesRepository {

    suspend fun getSubscriptionNewsletter(): Either<DomainException, NewsLetterSubscriptionResponse>

    suspend fun getPreferences(authentication: String): Either<DomainException, ConsentPreferences>

    suspend fun updatePreferences(
        authentication: String,
        newPreferences: ConsentPreferences
    ): Either<DomainException, Unit>

    /**
     * Overload that writes checkout consent choices instead of a full ConsentPreferences.
     */
    suspend fun updatePreferences(
        authentication: String,
        newCheckoutPreferences: UserCheckoutConsentPreferences
    ): Either<DomainException, Unit>
}
