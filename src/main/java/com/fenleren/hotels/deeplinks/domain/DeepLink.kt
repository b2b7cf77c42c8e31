/*
 * Sealed base for deep links: analytics data is built once from the query parameters, then reused
 * by track, and subclasses define open.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.analytics.TagManager

sealed class DeepLink(params: Map<String, String>) {
    val analyticsData = DeepLinkAnalyticsEntity.create(params)

    abstract fun open(router: DeepLinkRouter)

    fun track(tagManager: TagManager) {
        tagManager.createAndTrack(
            DeepLinkScreenEvent,
            DeepLinkScreenEvent.Data(analyticsData)
        )
    }
}
