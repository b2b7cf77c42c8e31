/*
 * Adds a "Site: china" header to every outgoing request while the FAKE_CHINA_LOCATION feature flag
 * is on, and otherwise passes the request through unchanged.
 */
package com.fenleren.hotels.data.api.interceptor

import com.fenleren.hotels.featureflags.FeatureFlags
import okhttp3.Interceptor
import okhttp3.Response

class FakeChinaLocationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        if (FeatureFlags.FAKE_CHINA_LOCATION) {
            builder.header("Site", "china")
        }

        return chain.proceed(builder.build())
    }
}
