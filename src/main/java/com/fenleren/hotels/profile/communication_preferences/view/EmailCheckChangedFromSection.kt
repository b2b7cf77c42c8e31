/*
 * Turns a field-keyed handler into a no-argument callback that always reports the email consent
 * field.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentField

internal class EmailCheckChangedFromSection(
    private val onCheckChanged:  (ConsentField) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCheckChanged(ConsentField.EMAIL)
    }
}
