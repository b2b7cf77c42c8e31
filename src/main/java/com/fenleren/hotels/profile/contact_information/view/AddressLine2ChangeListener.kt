/*
 * Writes text edited in the second address line into the shared contact-information state, storing
 * it as streetNumber.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

@Suppress("FunctionName")
internal class AddressLine2ChangeListener(
    private val currentData: MutableState<ContactInformation>,
) : (String) -> Unit {
    override fun invoke(addressLine2: String) {
        // Only streetNumber changes in the copy, so a stored streetName is kept.
        currentData.value = currentData.value.copy(streetNumber = addressLine2)
    }
}
