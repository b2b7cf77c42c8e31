package com.fenleren.hotels.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every cache between the app and the back end to revalidate, so each response is fresh.
 */
class SkipCachesInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Cache-Control", "no-cache").build())
}
