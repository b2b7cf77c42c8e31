// Stand-in for the Airship SDK's channel (not served by any registry here): the channel's tags
// are kept in memory.
package com.urbanairship.channel

class AirshipChannel internal constructor() {

    private val tagSet = mutableSetOf<String>()

    /** A copy of the channel's current tags. */
    val tags: Set<String>
        get() = synchronized(tagSet) { tagSet.toSet() }

    fun editTags(): TagEditor = TagEditor()

    /** Collects tag changes; they take effect together on [apply]. */
    inner class TagEditor internal constructor() {
        private val changes = mutableListOf<Pair<String, Boolean>>()

        fun addTag(tag: String): TagEditor {
            changes += tag to true
            return this
        }

        fun removeTag(tag: String): TagEditor {
            changes += tag to false
            return this
        }

        fun apply() {
            synchronized(tagSet) {
                for ((tag, add) in changes) {
                    if (add) tagSet += tag else tagSet -= tag
                }
            }
            changes.clear()
        }
    }
}
