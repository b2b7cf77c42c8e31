package com.fenleren.hotels.common.domain

enum class ExternalType {
    VIDEO, IMAGE;

    companion object {
        /**
         * Keys are the enum names. A mime type such as "video/mp4" matches VIDEO by
         * case-insensitive prefix, and null or unmatched input gives the default.
         */
        private val map = values().associateBy { it.name }

        // Picks the type whose name the mime type starts with, ignoring case
        operator fun get(mimeType: String?, default: ExternalType = IMAGE): ExternalType =
            if (mimeType == null) default else map.keys.firstOrNull { key ->
                mimeType.startsWith(key, true)
            }?.let { map[it] } ?: default
    }
}
