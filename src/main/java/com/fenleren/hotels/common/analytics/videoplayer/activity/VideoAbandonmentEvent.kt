/*
 * Activity event reported under the name is_video_abandonment. Its payload is a lambda run with a
 * TealiumCustomEvent receiver that returns string key-value pairs.
 */
package com.fenleren.hotels.common.analytics.videoplayer.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class VideoAbandonmentEvent(
    data: TealiumCustomEvent.() -> Map<String, String>
) : TealiumActivityEvent {
    override val data = data
    override val name = "is_video_abandonment"
    /**
     * The companion serves as this event's EventCreator, and getInstance just wraps the given
     * lambda.
     */
    companion object : EventCreator<VideoAbandonmentEvent>() {
        override fun getInstance(initializeData: TealiumCustomEvent.() -> Map<String, String>) =
            VideoAbandonmentEvent(initializeData)
    }
}
