/*
 * Turns a consent-preferences state holder into a callback that stores each preferences value
 * passed to it.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences

internal class ConsentPreferencesUpdate(
    private val state: MutableState<ConsentPreferences?>,
) : (ConsentPreferences) -> Unit {

    /**
     * Delegates to setConsentPreferences below, which overwrites the held value.
     */
    override fun invoke(preferences: ConsentPreferences) = setConsentPreferences(state, preferences)
}

/**
 * Replaces the held preferences with the new value.
 */
internal fun setConsentPreferences(state: MutableState<ConsentPreferences?>, preferences: ConsentPreferences) {
    state.value = preferences
}
