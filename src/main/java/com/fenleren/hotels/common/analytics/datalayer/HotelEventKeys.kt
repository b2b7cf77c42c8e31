package com.fenleren.hotels.common.analytics.datalayer

import com.fenleren.hotels.common.analytics.booking.HotelEventData
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object HotelEventKeys {

    /**
     * The public properties of HotelEventData, as the other event key lists are built.
     */
    fun get(): List<String> =
        HotelEventData::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }.map { it.name }
}
