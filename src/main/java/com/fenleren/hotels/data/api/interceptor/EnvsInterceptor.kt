package com.fenleren.hotels.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class EnvsInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent already on the request, so every call carries the
        // injected value.
        val builder = chain.request().newBuilder().header("User-Agent", userAgent)

        // "prod" is the build flavor of this build; UAT marker is only sent for uat/internal flavors
        if ("prod".contains("uat", true) || "prod".contains("internal", true)) {
            builder.header("X-RHG-UAT-Request", "NewWeb2019")
        }

        return chain.proceed(builder.build())
    }
}
