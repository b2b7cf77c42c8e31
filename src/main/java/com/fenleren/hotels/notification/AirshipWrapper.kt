package com.fenleren.hotels.notification

import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter

/**
 * The app's view of push notifications: the user's Airship opt-in, the system permission and the
 * Message Center inbox's unread count.
 */
class AirshipWrapper(private val notificationManagerCompat: NotificationManagerCompat) {

    /** The user's push opt-in in Airship. */
    val areNotificationsEnabled: Boolean
        get() = UAirship.shared().pushManager.userNotificationsEnabled

    /** Whether the system lets the app post notifications at all. */
    val areSystemNotificationsEnabled: Boolean
        get() = notificationManagerCompat.areNotificationsEnabled()

    private val unreadNotificationsAmount: Int
        get() = MessageCenter.shared().inbox.unreadMessages.size

    val hasUnreadNotifications: Boolean
        get() = unreadNotificationsAmount > 0

    /** The unread count as the badge shows it: "0" when none, at most "99+". */
    val formattedUnreadNotificationsAmount: String
        get() = unreadNotificationsAmount.let { if (it > MAX_BADGE_AMOUNT) "$MAX_BADGE_AMOUNT+" else it.toString() }

    fun toggleNotifications(enable: Boolean) {
        UAirship.shared().pushManager.userNotificationsEnabled = enable
    }

    private companion object {
        const val MAX_BADGE_AMOUNT = 99
    }
}
