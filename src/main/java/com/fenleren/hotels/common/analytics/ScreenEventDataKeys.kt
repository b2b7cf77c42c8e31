/*
 * Lists the public property names of ScreenEventData by reflection. These include screenNameParts,
 * which Gson leaves out.
 */
package com.fenleren.hotels.common.analytics

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object ScreenEventDataKeys {
    fun get() = ScreenEventData::class.memberProperties
        .filter { it.visibility == KVisibility.PUBLIC }
        .map { it.name }
}
