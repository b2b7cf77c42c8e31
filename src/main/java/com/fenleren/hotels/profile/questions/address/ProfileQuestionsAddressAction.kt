/*
 * Lists the user actions of the address question screen: one change action per address field, plus
 * one that dismisses an error. Every change except the country may carry null to clear its field.
 */
package com.fenleren.hotels.profile.questions.address

import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState

sealed class ProfileQuestionsAddressAction {
    data class OnCountryChange(val country: Country) : ProfileQuestionsAddressAction()
    data class OnStateChange(val countryState: CountryState?) : ProfileQuestionsAddressAction()
    data class OnCityChange(val city: String?) : ProfileQuestionsAddressAction()
    data class OnStreetNumberChange(val streetNumber: String?) : ProfileQuestionsAddressAction()
    data class OnStreetNameChange(val streetName: String?) : ProfileQuestionsAddressAction()
    data class OnPostalCodeChange(val code: String?) : ProfileQuestionsAddressAction()
    /**
     * Carries no data, so one shared object serves every dismissal.
     */
    data object OnDismissError : ProfileQuestionsAddressAction()
}
