package com.fenleren.hotels.common.analytics

import com.fenleren.hotels.common.analytics.uncategorized.GlobalEventKeys
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventKeys
import com.tealium.library.Tealium

private val commonKeys: List<String> =
    GlobalEventKeys.get() + ScreenEventDataKeys.get() + UserInformationEventKeys.get()

fun Map<String, String>.filterNullOrEmpty() = filterValues { !it.isNullOrEmpty() }

interface TealiumCustomEvent : TealiumEvent {

    val data: (TealiumCustomEvent) -> Map<String, String>
    val eventKeys: List<String>

    override fun readDataSource(readFromDataSource: (String) -> String): Map<String, String> =
        (commonKeys + eventKeys).map { it to readFromDataSource(it) }.toMap().filterNullOrEmpty()

    override fun updateDataSource(updateKey: (String, String) -> String)

    override fun track(m: EventData, tealium: Tealium) {
        // On equal keys m wins, so an empty value in m removes that key entirely.
        tealium.trackEvent(name, (data(this) + m.toMap()).filterNullOrEmpty())
    }

}
