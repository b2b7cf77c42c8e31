// Stand-in for the Airship SDK (not served by any registry here): a plain stand-in that lets the
// app run. Tags, contact, screens and events are kept in memory and nothing is sent anywhere.
package com.urbanairship

import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contact.Contact
import com.urbanairship.push.PushManager
import java.util.Locale

class UAirship private constructor() {

    /** Gets a deep link from a message; returns true when it handled the link. */
    fun interface DeepLinkListener {
        fun onDeepLink(deepLink: String): Boolean
    }

    val channel = AirshipChannel()
    val contact = Contact()
    val analytics = Analytics()
    val pushManager = PushManager()

    @Volatile
    private var localeOverride: Locale? = null

    @Volatile
    private var deepLinkListener: DeepLinkListener? = null

    fun setLocaleOverride(locale: Locale?) {
        localeOverride = locale
    }

    fun setDeepLinkListener(listener: DeepLinkListener?) {
        deepLinkListener = listener
    }

    companion object {
        private val instance by lazy { UAirship() }

        @JvmStatic
        fun shared(): UAirship = instance
    }
}
