/*
 * Carries a single flag as an EventData implementation.
 */
package com.fenleren.hotels.common.analytics.deeplinks

import com.fenleren.hotels.common.analytics.EventData

data class SeoEventData(val is_globalseo: Boolean) : EventData
