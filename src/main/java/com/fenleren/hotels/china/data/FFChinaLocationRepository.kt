/*
 * Reports the user as in China only when both China feature flags are on, with no real location
 * lookup.
 */
package com.fenleren.hotels.china.data

import com.fenleren.hotels.china.domain.ChinaLocationRepository
import com.fenleren.hotels.featureflags.FeatureFlags

class FFChinaLocationRepository : ChinaLocationRepository {
    override suspend fun isInChina(): Boolean {
        // China location is simulated through feature flags
        return FeatureFlags.ENABLE_CHINA_DEVELOPMENTS && FeatureFlags.FAKE_CHINA_LOCATION
    }
}
