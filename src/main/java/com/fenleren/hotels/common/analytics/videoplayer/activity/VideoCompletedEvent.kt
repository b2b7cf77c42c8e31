/*
 * Activity event reported under the name is_video_completion. It carries a lambda that, given a
 * TealiumCustomEvent receiver, returns the string map sent with the event.
 */
package com.fenleren.hotels.common.analytics.videoplayer.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class VideoCompletedEvent(
    data: TealiumCustomEvent.() -> Map<String, String>
) : TealiumActivityEvent {
    override val data = data
    override val name = "is_video_completion"
    /**
     * The companion is the EventCreator for this event, and getInstance wraps the lambda
     * unchanged.
     */
    companion object : EventCreator<VideoCompletedEvent>() {
        override fun getInstance(initializeData: TealiumCustomEvent.() -> Map<String, String>) =
            VideoCompletedEvent(initializeData)
    }
}
