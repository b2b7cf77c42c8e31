/*
 * Saves a DeepLinkAnalyticsEntity and returns a stored one, or null.
 */
package com.fenleren.hotels.deeplinks.domain

interface DeepLinkRepository {
    fun save(analyticsEntity: DeepLinkAnalyticsEntity)
    fun getDeepLinkAnalytics(): DeepLinkAnalyticsEntity?
}
