/*
 * Event data with no entries. Adding it with plus leaves the other side's map unchanged.
 */
package com.fenleren.hotels.common.analytics

object EmptyData : EventData {
    override fun toMap(): Map<String, String> = mapOf()
}
