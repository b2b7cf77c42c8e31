package com.fenleren.hotels.common.analytics.datalayer

import com.fenleren.hotels.common.analytics.error.ErrorEvent
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

class ErrorAnalyticsDataLayer {
    companion object {
        /**
         * The keys of the error event: the public properties of ErrorEvent.Data.
         */
        val keys: List<String>
            get() = ErrorEvent.Data::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }.map { it.name }
    }
}
