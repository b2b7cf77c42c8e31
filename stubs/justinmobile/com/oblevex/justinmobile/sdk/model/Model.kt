// Stand-in for the Salto JustinMobile SDK (a device SDK no registry serves): simulated lock in range.
package com.oblevex.justinmobile.sdk.model

/** A key as issued to the phone: opaque data the lock checks. */
class DigitalKey(val data: String)

/** What the lock reports after reading a key; [opResult] is one of the codes OpResult groups. */
class JustinResult(val opResult: Int)
