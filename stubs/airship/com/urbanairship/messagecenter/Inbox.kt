// Stand-in for the Airship Message Center inbox (not served by any registry here): nothing is
// fetched, so it holds no messages.
package com.urbanairship.messagecenter

class Inbox internal constructor() {
    val unreadMessages: List<Message>
        get() = emptyList()
}

/** A Message Center message; the stand-in inbox never holds one. */
class Message private constructor()
