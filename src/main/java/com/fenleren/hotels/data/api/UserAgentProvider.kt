/*
 * Builds one fixed User-Agent string when the object is first used and returns that same string on
 * every call.
 */
package com.fenleren.hotels.data.api

import android.os.Build

object UserAgentProvider {

    /**
     * %10$s, the model, is used twice; splitting on "-" drops any suffix, leaving "20.1.0"
     * unchanged.
     */
    private val userAgent: String = String.format(
            "%1\$s/%2\$s (%3\$s; U; Android %4\$s; %5\$s-%6\$s; %10\$s Build/%7\$s; %8\$s) %9\$s %10\$s",
            "com.fenleren.hotels.RadissonApp", "20.1.0".split("-").first(),
            System.getProperty("os.name", "Linux"), Build.VERSION.RELEASE,
            "en-US", "en_US",
            Build.ID, Build.BRAND,
            Build.MANUFACTURER, Build.MODEL
    )

    fun getUserAgent(): String {

        return userAgent
    }
}
