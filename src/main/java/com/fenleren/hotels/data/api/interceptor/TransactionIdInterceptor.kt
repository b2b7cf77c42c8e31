/*
 * Stamps each outgoing request with a TransactionId header whose value is kept in this interceptor
 * instance's fields, so all requests through one instance share an id until getTransactionId
 * renews it.
 */
package com.fenleren.hotels.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.UUID

class TransactionIdInterceptor : Interceptor {

    private var lastTimestamp = System.currentTimeMillis()
    private var currentTransactionId = UUID.randomUUID().toString()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newRequest: Request = request.newBuilder()
            .header("TransactionId", getTransactionId())
            .build()
        return chain.proceed(newRequest)
    }

    // A new transaction id is generated once the current one is older than fifteen minutes
    private fun getTransactionId(): String {
        val currentTime = System.currentTimeMillis()
        // The age counts from the id's creation, not its last use. An id made at 0 ms is kept at
        // 900000 ms, since the comparison is strict, and replaced at 900001 ms.
        if (lastTimestamp + FIFTEEN_MINUTES_MILLIS < currentTime) {
            currentTransactionId = UUID.randomUUID().toString()
            lastTimestamp = System.currentTimeMillis()
        }
        return currentTransactionId
    }

    companion object {
        const val FIFTEEN_MINUTES_MILLIS: Int = 15 * 60 * 1000
    }
}
