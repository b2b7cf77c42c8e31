/*
 * Writes the edited email text into the shared contact-information state by replacing its value
 * with a copy.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

@Suppress("FunctionName")
internal class EmailChangeListener(
    private val currentData: MutableState<ContactInformation>,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // No validation happens here, so any string, even an empty one, is stored as is.
        currentData.value = currentData.value.copy(email = email)
    }
}
