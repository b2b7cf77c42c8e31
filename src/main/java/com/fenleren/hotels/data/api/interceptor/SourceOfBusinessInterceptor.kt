/*
 * Makes each request that passes through this OkHttp interceptor carry a source-of-business
 * header. The Android app value is filled in only when the request has no such header, or when the
 * first one it has is empty.
 */
package com.fenleren.hotels.data.api.interceptor

import com.fenleren.hotels.data.request.SourceOfBusiness
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SourceOfBusinessInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        // Only the first header with this name is checked; an empty value counts as missing
        val isAuthorizationHeaderExist =
            chain.request().headers.firstOrNull { it.first == SOURCE_OFF_BUSINESS_HEADER }
                ?.let { it.second != "" } ?: false
        if (!isAuthorizationHeaderExist) {
            // header() replaces every existing header of this name, so a request whose first copy
            // was empty leaves with the app value alone.
            newRequest.header(SOURCE_OFF_BUSINESS_HEADER, SourceOfBusiness.APP_ANDROID.value)
        }
        val newCompletePaymentRequest = newRequest.build()
        return chain.proceed(newCompletePaymentRequest)
    }

    companion object {
        const val SOURCE_OFF_BUSINESS_HEADER = "X-SOURCE-OF-BUSINESS"
    }
}
