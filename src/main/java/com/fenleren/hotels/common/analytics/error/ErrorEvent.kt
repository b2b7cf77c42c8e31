/*
 * Defines a Tealium error event named error_message, and its companion's getInstance wraps a
 * function that maps a custom event to string pairs.
 */
package com.fenleren.hotels.common.analytics.error

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

class ErrorEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) : TealiumActivityEvent {
    data class Data(
        val error_message: String,
        val error_code: String,
    ) : EventData

    companion object : EventCreator<ErrorEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            ErrorEvent(initializeData)
    }

    override val name = "error_message"
    /**
     * Key names are read by reflection from the public properties of Data, which gives
     * error_message and error_code, so adding a field to Data adds a key.
     */
    override val eventKeys = Data::class.memberProperties
        .filter { it.visibility == KVisibility.PUBLIC }
        .map { it.name }
}
