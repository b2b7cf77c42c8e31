// Stand-in for JW Player 3's caption track (not served by any registry here).
package com.longtailvideo.jwplayer.media.captions

class Caption private constructor(
    val file: String?,
    val label: String?,
    val isDefault: Boolean,
    val kind: CaptionType?,
) {
    class Builder {
        private var file: String? = null
        private var label: String? = null
        private var isDefault = false
        private var kind: CaptionType? = null

        fun file(file: String?): Builder = also { it.file = file }

        fun label(label: String?): Builder = also { it.label = label }

        fun isdefault(isDefault: Boolean): Builder = also { it.isDefault = isDefault }

        fun kind(kind: CaptionType?): Builder = also { it.kind = kind }

        fun build(): Caption = Caption(file, label, isDefault, kind)
    }
}
