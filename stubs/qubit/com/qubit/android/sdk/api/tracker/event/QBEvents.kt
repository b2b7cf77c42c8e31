// Stand-in for the Qubit SDK's events (not served by any registry here): an event is its type
// and the object it was built from.
package com.qubit.android.sdk.api.tracker.event

class QBEvent internal constructor(val type: String, val body: Any)

object QBEvents {
    fun fromObject(type: String, body: Any): QBEvent = QBEvent(type, body)
}
