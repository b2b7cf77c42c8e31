/*
 * Lists the public property names of RoomDisplaySearchEventData through Kotlin reflection.
 */
package com.fenleren.hotels.common.analytics.search

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object RoomDisplaySearchEventKeys {

    @OptIn(ExperimentalStdlibApi::class)
    fun get(): List<String> {
        return RoomDisplaySearchEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }.map { it.name }
    }
}
