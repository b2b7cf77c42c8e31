/*
 * Carries one unlock event's key id, optional result and lock, and a UTC millisecond timestamp
 * string stamped when each instance is built.
 */
package com.dortanex.sdk.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class UnlockEventData(val keyId: String,
                           val timestamp: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()),
                           val result: Result? = null,
                           val lock: Lock? = null)
