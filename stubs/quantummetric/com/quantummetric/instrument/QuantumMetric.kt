// Stand-in for the Quantum Metric SDK (not served by any registry here): a plain stand-in that
// lets the app run. No session is recorded and nothing is sent anywhere; its OkHttp interceptor
// passes requests through unchanged.
package com.quantummetric.instrument

import android.app.Application
import okhttp3.Interceptor

object QuantumMetric {

    private val sessionCookieListeners = mutableListOf<SessionCookieOnChangeListener>()
    private val passThrough = Interceptor { chain -> chain.proceed(chain.request()) }

    @JvmStatic
    fun initialize(subscription: String, uid: String, application: Application): Builder =
        Builder(subscription, uid, application)

    @JvmStatic
    fun addSessionCookieOnChangeListener(listener: SessionCookieOnChangeListener) {
        synchronized(sessionCookieListeners) { sessionCookieListeners += listener }
    }

    /** The session replay link; there is none, since no session is recorded. */
    @JvmStatic
    fun getReplay(): String? = null

    @JvmStatic
    fun getOkHttp3Interceptor(): Interceptor = passThrough

    class Builder internal constructor(
        val subscription: String,
        val uid: String,
        val application: Application,
    ) {
        var browserName: String? = null
            private set

        fun withBrowserName(browserName: String): Builder {
            this.browserName = browserName
            return this
        }

        fun start() = Unit
    }
}
