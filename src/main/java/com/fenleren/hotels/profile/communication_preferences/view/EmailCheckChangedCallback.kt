/*
 * Adapts a field-keyed check callback into a no-argument one that always reports the email field.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentField

internal class EmailCheckChangedCallback(
    private val onCheckChanged: (ConsentField) -> Unit,
) : () -> Unit {
    override fun invoke() = onCheckChanged(ConsentField.EMAIL)
}
