package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentField

// Reports a change of the upsell consent.

private class EmailConfigurationUpsellCheck(
    private val onCheckChanged: (ConsentField) -> Unit
) : () -> Unit {
    /**
     * Takes no value; each call reports only UPSELL as changed.
     */
    override fun invoke() = onCheckChanged(ConsentField.UPSELL)
}
