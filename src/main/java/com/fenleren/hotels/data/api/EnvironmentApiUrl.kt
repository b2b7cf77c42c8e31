package com.fenleren.hotels.data.api

import com.fenleren.hotels.featureflags.FeatureFlags

object EnvironmentApiUrl {

    /**
     * The cn host is used only when both feature flags are true.
     */
    val url get() = host(
        if (FeatureFlags.ENABLE_CHINA_DEVELOPMENTS && FeatureFlags.FAKE_CHINA_LOCATION)
            "https://cn.service.example/" else "https://service.example/")

    /**
     * The setting hotels.api.url (a system property, e.g. the back-end stand-in's URL) replaces the
     * scheme and host of every back-end URL, keeping its path; without it the URL stays as it is.
     */
    fun host(url: String): String = System.getProperty("hotels.api.url")?.takeIf { it.isNotBlank() }
        ?.let { it.trimEnd('/') + url.substringAfter("://").let { rest -> rest.substring(rest.indexOf('/')) } } ?: url
}
