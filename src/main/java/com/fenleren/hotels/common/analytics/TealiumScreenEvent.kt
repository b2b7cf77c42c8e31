/*
 * Screen-view contract for analytics: a screen event reports through trackView with its name,
 * writes its screenData entries into a data source, and has no event keys of its own.
 */
package com.fenleren.hotels.common.analytics

import com.tealium.library.Tealium

private const val SCREEN_SEPARATOR = ">"

interface TealiumScreenEvent : TealiumCustomEvent {

    val category: String

    override val eventKeys: List<String>
        get() = emptyList()

    val screenData: ScreenEventData
        get() = ScreenEventData(this)

    override fun readDataSource(readFromDataSource: (String) -> String): Map<String, String> {
        return super.readDataSource(readFromDataSource)
    }

    override fun updateDataSource(updateKey: (String, String) -> String) =
        screenData.toMap().forEach { updateKey(it.key, it.value) }

    override fun track(eventData: EventData, tealium: Tealium) {
        // In the merge eventData wins any duplicate key over data(this).
        tealium.trackView(name, (data(this) + eventData.toMap()).filterNullOrEmpty())
    }
}
