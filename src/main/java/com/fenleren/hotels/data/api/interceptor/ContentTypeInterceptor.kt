/*
 * Sets a JSON Content-Type on outgoing requests unless the caller already supplied a non-empty
 * one.
 */
package com.fenleren.hotels.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class ContentTypeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        val header = chain.request().headers
            .firstOrNull { (name, _) -> name == CONTENT_TYPE_HEADER }

        // The header name match is case-sensitive, and an empty value counts as missing; header()
        // replaces that entry instead of adding a second one.
        if (header == null || header.second == "") {
            builder.header(CONTENT_TYPE_HEADER, "application/json")
        }

        return chain.proceed(builder.build())
    }

    companion object {
        const val CONTENT_TYPE_HEADER = "Content-Type"
    }
}
