// Stand-in for the Airship Message Center (not served by any registry here): the inbox starts
// empty and nothing is fetched; a listener can take over showing the message center.
package com.urbanairship.messagecenter

class MessageCenter private constructor() {

    /** Returns true when it showed the message center itself. */
    fun interface OnShowMessageCenterListener {
        fun onShowMessageCenter(messageId: String?): Boolean
    }

    val inbox = Inbox()

    @Volatile
    private var onShowListener: OnShowMessageCenterListener? = null

    fun setOnShowMessageCenterListener(listener: OnShowMessageCenterListener?) {
        onShowListener = listener
    }

    companion object {
        private val instance by lazy { MessageCenter() }

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
