// Stand-in for JW Player 3's caption kinds (not served by any registry here).
package com.longtailvideo.jwplayer.media.captions

enum class CaptionType { CAPTIONS }
