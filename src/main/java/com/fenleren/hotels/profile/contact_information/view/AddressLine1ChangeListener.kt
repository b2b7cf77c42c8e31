/*
 * Writes text edited in the first address line into the shared contact-information state, storing
 * it as streetName.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

@Suppress("FunctionName")
internal class AddressLine1ChangeListener(
    private val currentData: MutableState<ContactInformation>,
) : (String) -> Unit {
    override fun invoke(addressLine1: String) {
        // Assigning a new copy to value is what notifies readers of this state, and every other
        // field stays as it was.
        currentData.value = currentData.value.copy(streetName = addressLine1)
    }
}
