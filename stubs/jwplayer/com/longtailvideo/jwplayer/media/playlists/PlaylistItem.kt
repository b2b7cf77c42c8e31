// Stand-in for JW Player 3's playlist item (not served by any registry here): one video with its
// poster image, title and caption tracks.
package com.longtailvideo.jwplayer.media.playlists

import com.longtailvideo.jwplayer.media.captions.Caption

class PlaylistItem private constructor(
    val file: String?,
    val image: String?,
    val title: String?,
    val tracks: List<Caption>,
) {
    class Builder {
        private var file: String? = null
        private var image: String? = null
        private var title: String? = null
        private var tracks: List<Caption> = emptyList()

        fun file(file: String?): Builder = also { it.file = file }

        fun image(image: String?): Builder = also { it.image = image }

        fun title(title: String?): Builder = also { it.title = title }

        fun tracks(tracks: List<Caption>): Builder = also { it.tracks = tracks.toList() }

        fun build(): PlaylistItem = PlaylistItem(file, image, title, tracks)
    }
}
