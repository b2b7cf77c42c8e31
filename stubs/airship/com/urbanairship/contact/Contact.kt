// Stand-in for the Airship SDK's contact (not served by any registry here): the named user is
// kept in memory.
package com.urbanairship.contact

class Contact internal constructor() {

    @Volatile
    private var namedUserId: String? = null

    fun identify(namedUserId: String) {
        this.namedUserId = namedUserId
    }

    fun reset() {
        namedUserId = null
    }
}
