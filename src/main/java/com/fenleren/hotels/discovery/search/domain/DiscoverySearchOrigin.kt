/*
 * Names where a destination search starts.
 */
package com.fenleren.hotels.discovery.search.domain

enum class DiscoverySearchOrigin {
    DESTINATIONS,
    FILTERS;

    companion object {
        private val valuesMap = entries.associateBy { it.name }

        /**
         * Matches exact, case-sensitive names only; null or unknown input gives null.
         */
        fun from(value: String?): DiscoverySearchOrigin? {
            return value?.let { valuesMap[it] }
        }
    }
}
