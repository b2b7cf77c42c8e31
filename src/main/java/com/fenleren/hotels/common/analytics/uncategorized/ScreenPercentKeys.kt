/*
 * Lists ScreenPercentEventData's public property names through reflection, so keys follow that
 * class's property names.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object ScreenPercentKeys {
    fun get(): List<String> {
        return ScreenPercentEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
    }
}
