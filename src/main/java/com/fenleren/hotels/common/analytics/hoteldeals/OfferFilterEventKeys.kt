/*
 * Returns OfferFilterEventData's public property names through Kotlin reflection, so the keys
 * track that class's declared fields.
 */
package com.fenleren.hotels.common.analytics.hoteldeals

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object OfferFilterEventKeys {
    fun get(): List<String> {
        return OfferFilterEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
    }
}
