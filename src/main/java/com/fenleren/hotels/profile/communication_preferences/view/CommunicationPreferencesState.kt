/*
 * Holds the immutable screen state for communication preferences; every field has a default, so a
 * bare instance means nothing loaded and no error.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.domain.exception.DomainException

/**
 * As a data class, changes are made with copy(), which replaces only the named fields and keeps
 * the rest.
 */
data class CommunicationPreferencesState(
    val updated: Boolean = false,
    val storedPreferences: ConsentPreferences? = null,
    val userHasTelephone: Boolean = true,
    val userHasAddress: Boolean = true,
    val userIsB2B: Boolean = false,
    val loading: Boolean = false,
    val error: DomainException? = null
)
