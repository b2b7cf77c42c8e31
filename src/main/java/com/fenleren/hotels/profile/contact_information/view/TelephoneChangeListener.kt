/*
 * Stores an edited Telephone value in the shared contact-information state by replacing that
 * state's value with a copy.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation
import com.fenleren.hotels.profile.myprofile.domain.Telephone

@Suppress("FunctionName")
internal class TelephoneChangeListener(
    private val currentData: MutableState<ContactInformation>,
) : (Telephone) -> Unit {
    override fun invoke(telephone: Telephone) {
        // The whole Telephone object is swapped in one step, so its parts are never stored
        // half-updated.
        currentData.value = currentData.value.copy(telephone = telephone)
    }
}
