/*
 * The three consent states; ConsentPreference treats only DECLINED as off.
 */
package com.fenleren.hotels.profile.communication_preferences.domain

enum class PreferenceConsentStatus {
    ACCEPTED, DECLINED, PENDING;
}
