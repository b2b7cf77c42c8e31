/*
 * Handles a country pick from a selector that can report null. A null pick is ignored. Otherwise
 * the new country is stored, any previously chosen state is cleared, and an OnUpdateStates event
 * carrying the country code goes to the event callback.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

@Suppress("FunctionName")
internal class CountrySelectionListener(
    private val event: (ContactInformationUIEvent) -> Unit,
    private val currentData: MutableState<ContactInformation>,
) : (Country?) -> Unit {
    override fun invoke(country: Country?) {
        if (country != null) {
            // A new country clears the previously selected state.
            currentData.value = currentData.value.copy(countryState = null, country = country)
            // This is sent only after currentData already holds the new country and no state.
            event.invoke(ContactInformationUIEvent.OnUpdateStates(country.code))
        }
    }
}
