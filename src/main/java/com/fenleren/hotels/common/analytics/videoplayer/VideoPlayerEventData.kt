package com.fenleren.hotels.common.analytics.videoplayer

import com.fenleren.hotels.common.analytics.EventData

/**
 * video_name_and_length holds the video name and length in a single string
 */
open class VideoPlayerEventData(
    videoName: String,
    videoLength: Int,
) : EventData {
    /**
     * Joined with one space, e.g. "Intro" and 120 give "Intro 120".
     */
    val video_name_and_length = "$videoName $videoLength"
}
