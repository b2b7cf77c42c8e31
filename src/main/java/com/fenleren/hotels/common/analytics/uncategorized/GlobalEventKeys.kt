/*
 * Lists GlobalEventData's public property names through Kotlin reflection, giving that class's
 * analytics keys.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object GlobalEventKeys {
    fun get(): List<String> {
        return GlobalEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
    }
}
