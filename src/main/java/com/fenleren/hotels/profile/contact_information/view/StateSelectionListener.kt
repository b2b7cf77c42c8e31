/*
 * Stores a state picked from a selector into the shared contact-information state, keeping the
 * chosen country and every other field.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

@Suppress("FunctionName")
internal class StateSelectionListener(
    private val currentData: MutableState<ContactInformation>,
) : (CountryState?) -> Unit {
    override fun invoke(state: CountryState?) {
        // A null pick leaves the stored countryState as it was rather than clearing it.
        if (state != null) {
            currentData.value = currentData.value.copy(countryState = state)
        }
    }
}
