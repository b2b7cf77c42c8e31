package com.fenleren.hotels.data.api

import com.fenleren.hotels.featureflags.FeatureFlags

object EnvironmentApiUrl {

    /**
     * The cn host is used only when both feature flags are true.
     */
    fun getUrl() =
        if (FeatureFlags.ENABLE_CHINA_DEVELOPMENTS && FeatureFlags.FAKE_CHINA_LOCATION)
            "https://cn.service.example/" else "https://service.example/"
}
