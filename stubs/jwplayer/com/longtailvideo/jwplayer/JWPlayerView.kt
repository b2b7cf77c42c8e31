// Stand-in for JW Player 3's player view (not served by any registry here): a plain stand-in
// player with no decoder. It shows the current item's title, reports the position and duration it
// was given, and calls its listeners when told of fullscreen changes or completion.
package com.longtailvideo.jwplayer

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem

class JWPlayerView(context: Context, config: PlayerConfig) : FrameLayout(context) {

    class FullscreenEvent(val fullscreen: Boolean)
    class ErrorEvent(val message: String?, val exception: Exception?)
    class CompleteEvent

    fun interface OnFullscreenListener {
        fun onFullscreen(event: FullscreenEvent)
    }

    fun interface OnErrorListener {
        fun onError(event: ErrorEvent)
    }

    fun interface OnCompleteListener {
        fun onComplete(event: CompleteEvent)
    }

    private val playlist: List<PlaylistItem> = config.playlist
    private val fullscreenListeners = mutableListOf<OnFullscreenListener>()
    private val errorListeners = mutableListOf<OnErrorListener>()
    private val completeListeners = mutableListOf<OnCompleteListener>()

    /** The item being played: the first of the playlist, or null for an empty one. */
    val playlistItem: PlaylistItem?
        get() = playlist.firstOrNull()

    /** Playback position in seconds, as last given. */
    var position: Double = 0.0

    /** Length of the item in seconds, as last given. */
    var duration: Double = 0.0

    init {
        setBackgroundColor(Color.BLACK)
        addView(
            TextView(context).apply {
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                text = if (config.displayTitle) playlistItem?.title.orEmpty() else ""
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )
    }

    fun setFullscreen(state: Boolean, allowRotation: Boolean) {
        fullscreenListeners.toList().forEach { it.onFullscreen(FullscreenEvent(state)) }
    }

    /** Marks the item as played to its end and tells the complete listeners. */
    fun complete() {
        position = duration
        completeListeners.toList().forEach { it.onComplete(CompleteEvent()) }
    }

    /** Stops playback; with no decoder there is nothing else to stop. */
    fun stop() {
    }

    /** Releases the player: its listeners are let go. */
    fun onDestroy() {
        fullscreenListeners.clear()
        errorListeners.clear()
        completeListeners.clear()
    }

    fun addOnFullscreenListener(listener: OnFullscreenListener) {
        fullscreenListeners += listener
    }

    fun addOnErrorListener(listener: OnErrorListener) {
        errorListeners += listener
    }

    fun addOnCompleteListener(listener: OnCompleteListener) {
        completeListeners += listener
    }
}
