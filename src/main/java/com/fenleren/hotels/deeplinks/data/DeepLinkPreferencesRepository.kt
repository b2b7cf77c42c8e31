/*
 * Implements DeepLinkRepository by passing both the save and the read of the deep link analytics
 * entity straight to PreferencesHelper.
 */
package com.fenleren.hotels.deeplinks.data

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.deeplinks.domain.DeepLinkAnalyticsEntity
import com.fenleren.hotels.deeplinks.domain.DeepLinkRepository

class DeepLinkPreferencesRepository(
    private val preferencesHelper: PreferencesHelper
) : DeepLinkRepository {

    override fun save(analyticsEntity: DeepLinkAnalyticsEntity) {
        preferencesHelper.saveDeepLinkAnalytics(analyticsEntity)
    }

    /**
     * The nullable return type means callers must handle the case where no entity is returned.
     */
    override fun getDeepLinkAnalytics(): DeepLinkAnalyticsEntity? {
        return preferencesHelper.getDeepLinkAnalytics()
    }
}
