/*
 * Lists OfferEventData's public property names through Kotlin reflection, so the key list follows
 * whatever fields that class declares.
 */
package com.fenleren.hotels.common.analytics.hoteldeals

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object OfferEventDataKeys {
    fun get(): List<String> {
        return OfferEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
    }
}
