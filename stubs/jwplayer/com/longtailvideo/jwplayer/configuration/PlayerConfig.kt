// Stand-in for JW Player 3's player configuration (not served by any registry here).
package com.longtailvideo.jwplayer.configuration

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem

/**
 * This class keeps only three options, while JW Player's PlayerConfig offers many more.
 */
class PlayerConfig private constructor(
    val autostart: Boolean,
    val displayTitle: Boolean,
    val playlist: List<PlaylistItem>,
) {
    class Builder {
        private var autostart = false
        private var displayTitle = false
        private var playlist: List<PlaylistItem> = emptyList()

        fun autostart(autostart: Boolean): Builder = also { it.autostart = autostart }

        fun displayTitle(displayTitle: Boolean): Builder = also { it.displayTitle = displayTitle }

        fun playlist(playlist: List<PlaylistItem>): Builder = also { it.playlist = playlist.toList() }

        fun build(): PlayerConfig = PlayerConfig(autostart, displayTitle, playlist)
    }
}
