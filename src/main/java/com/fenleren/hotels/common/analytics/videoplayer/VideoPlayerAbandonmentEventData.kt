/*
 * Abandonment event data that adds viewing progress to the base video fields.
 */
package com.fenleren.hotels.common.analytics.videoplayer

class VideoPlayerAbandonmentEventData(
    videoName: String,
    videoLength: Int,
    currentPosition: Int,
) : VideoPlayerEventData(videoName, videoLength) {
    /**
     * Integer percent, truncated (30 of 120 gives 25%); a zero length throws and yields 0%.
     */
    val video_view_percentage = runCatching {
        "${currentPosition * 100 / videoLength}%"
    }.getOrElse { "0%" }
    val video_duration_viewed = currentPosition
}
