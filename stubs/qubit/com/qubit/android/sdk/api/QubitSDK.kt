// Stand-in for the Qubit SDK (not served by any registry here): a plain stand-in that lets the
// app run. Events are kept in memory, nothing is sent anywhere, and no experiences come back.
package com.qubit.android.sdk.api

import android.content.Context
import com.qubit.android.sdk.api.logging.QBLogLevel
import com.qubit.android.sdk.api.tracker.EventTracker
import com.qubit.android.sdk.internal.experience.Experience

object QubitSDK {

    private val eventTracker = EventTracker()

    fun initialization(): Initialization = Initialization()

    fun tracker(): EventTracker = eventTracker

    /** Reports an empty list of experiences at once; there is no server to ask. */
    fun getExperiences(
        experienceIds: List<Int>,
        onSuccess: (List<Experience>) -> Unit,
        onError: (Throwable) -> Unit,
        variation: Int?,
        preview: Boolean,
        ignoreSegments: Boolean,
    ) {
        onSuccess(emptyList())
    }

    class Initialization internal constructor() {
        private var context: Context? = null
        private var trackingId: String? = null
        private var logLevel: QBLogLevel? = null

        fun inAppContext(context: Context): Initialization = apply { this.context = context }

        fun withTrackingId(trackingId: String): Initialization = apply { this.trackingId = trackingId }

        fun withLogLevel(logLevel: QBLogLevel): Initialization = apply { this.logLevel = logLevel }

        fun start() = Unit
    }
}
