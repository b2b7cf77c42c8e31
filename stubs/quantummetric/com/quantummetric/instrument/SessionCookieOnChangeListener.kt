// Stand-in for the Quantum Metric SDK's session cookie listener (not served by any registry
// here); the stand-in SDK records no session, so it is never called.
package com.quantummetric.instrument

abstract class SessionCookieOnChangeListener {
    abstract fun onChange(sessionCookie: String, userCookie: String)
}
