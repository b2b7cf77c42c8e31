/*
 * Models the successful_enrollment activity event. An instance keeps a caller-supplied function
 * that turns a TealiumCustomEvent into string key-value pairs, and the companion's getInstance is
 * how such an instance is built.
 */
package com.fenleren.hotels.common.analytics.loyalty.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class SuccessfulEnrollmentEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumActivityEvent {

    companion object : EventCreator<SuccessfulEnrollmentEvent>() {
        /**
         * Stores the given function unchanged without calling it, so no map is produced until
         * something reads and invokes data.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): SuccessfulEnrollmentEvent {
            return SuccessfulEnrollmentEvent(data = initializeData)
        }
    }

    override val name: String = "successful_enrollment"

    /**
     * profileCity, profileCountry, loyaltyId and is_authenticated must always be passed, though
     * loyaltyId may be null. The other six fields default to null.
     */
    data class Data(
        val profileCity: String,
        val profileCountry: String,
        val loyaltyId: String?,
        val is_authenticated: Boolean,
        val profileLanguage: String? = null,
        val profileType: String? = null,
        val profileState: String? = null,
        val loyaltyTier: String? = null,
        val language: String? = null,
        val programType: String? = null
    ) : EventData
}
