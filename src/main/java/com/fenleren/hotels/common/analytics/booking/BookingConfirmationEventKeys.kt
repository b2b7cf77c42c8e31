/*
 * Uses reflection to list the public property names of six booking event data classes, which serve
 * as analytics keys for booking confirmation.
 */
package com.fenleren.hotels.common.analytics.booking

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object BookingConfirmationEventKeys {

    /**
     * Each class's memberProperties, declared and inherited, are filtered to public ones, and
     * their names are appended in the written order. A name shared by two classes appears twice.
     * The call needs kotlin-reflect at runtime.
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
                BookingPriceSummaryUpsellEventData::class.memberProperties
                    .filter { it.visibility == KVisibility.PUBLIC }
                    .map { it.name } +
                BookingRateTypeEventData::class.memberProperties
                    .filter { it.visibility == KVisibility.PUBLIC }
                    .map { it.name }
}
