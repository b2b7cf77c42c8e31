/*
 * Activity event reported under the name is_video_start. Its data is a lambda with a
 * TealiumCustomEvent receiver that produces the event's string key-value map.
 */
package com.fenleren.hotels.common.analytics.videoplayer.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class VideoStartEvent(
    data: TealiumCustomEvent.() -> Map<String, String>
) : TealiumActivityEvent {
    override val data = data
    override val name = "is_video_start"
    /**
     * The companion acts as this event's EventCreator, and getInstance passes the lambda straight
     * to the constructor.
     */
    companion object : EventCreator<VideoStartEvent>() {
        override fun getInstance(initializeData: TealiumCustomEvent.() -> Map<String, String>) =
            VideoStartEvent(initializeData)
    }
}
