/*
 * Uses reflection to collect the public property names of five booking event data classes as
 * analytics keys. It matches BookingConfirmationEventKeys except that the upsell price summary
 * class is left out.
 */
package com.fenleren.hotels.common.analytics.booking

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object BookingEventKeys {

    /**
     * Names are appended class by class in the written order, and duplicates across classes are
     * kept.
     */
    fun get(): List<String> =
        BookingPreferencesEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name } +
                BookingReservationEventData::class.memberProperties
                    .filter { it.visibility == KVisibility.PUBLIC }
                    .map { it.name } +
                BookingCurrencyCodeEventData::class.memberProperties
                    .filter { it.visibility == KVisibility.PUBLIC }
                    .map { it.name } +
                BookingPriceSummaryEventData::class.memberProperties
                    .filter { it.visibility == KVisibility.PUBLIC }
                    .map { it.name } +
                BookingRateTypeEventData::class.memberProperties
                    .filter { it.visibility == KVisibility.PUBLIC }
                    .map { it.name }
}
