/*
 * Writes the edited city text into the shared contact-information state by replacing its value
 * with a copy.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

@Suppress("FunctionName")
internal class CityChangeListener(
    private val currentData: MutableState<ContactInformation>,
) : (String) -> Unit {
    override fun invoke(city: String) {
        // The copy carries over all other fields, such as country, countryState and telephone.
        currentData.value = currentData.value.copy(city = city)
    }
}
