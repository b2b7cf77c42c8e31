// Stand-in for the Airship Message Center inbox (not served by any registry here): nothing is
// fetched; messages are kept in memory, and deliver() stands in for a message arriving by push.
package com.urbanairship.messagecenter

import java.util.Date

class Inbox internal constructor() {
    private val all = mutableListOf<Message>()

    /** All messages, newest first. */
    val messages: List<Message>
        get() = synchronized(all) { all.sortedByDescending { it.sentDate } }

    val unreadMessages: List<Message>
        get() = messages.filterNot { it.isRead }

    /** Takes a message in as if it had arrived by push; a message with a known id replaces the old one. */
    fun deliver(message: Message) {
        synchronized(all) {
            all.removeAll { it.messageId == message.messageId }
            all += message
        }
    }
}

/** A Message Center message and its body: unread until [markRead]. */
class Message(val messageId: String, val title: String, val sentDate: Date, val body: String = "") {
    @Volatile
    var isRead: Boolean = false
        private set

    fun markRead() {
        isRead = true
    }
}
