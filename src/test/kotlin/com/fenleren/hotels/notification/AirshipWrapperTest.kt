/*
 * Tests the unread badge and the push opt-in that AirshipWrapper reports, under Robolectric,
 * against the Message Center inbox. Each test delivers messages into that inbox or toggles
 * notifications, then reads the wrapper's properties after each change. The inbox is shared, so
 * tests mark every message read to start counting from zero or to leave it empty.
 */
package com.fenleren.hotels.notification

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox badge and push opt-in as the tabs and the home header read them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirshipWrapperTest {

    private val wrapper = AirshipWrapper(NotificationManagerCompat.from(ApplicationProvider.getApplicationContext()))
    /**
     * The inbox the test delivers into and marks read; the wrapper's counts are checked against
     * it.
     */
    private val inbox = MessageCenter.shared().inbox

    /**
     * Each message gets a random UUID id so deliveries never clash; onEach delivers each one and
     * still returns the list for later markRead calls.
     */
    private fun deliver(count: Int): List<Message> =
        List(count) { Message(UUID.randomUUID().toString(), "Offer $it", Date()) }.onEach(inbox::deliver)

    @Test
    fun theBadgeCountsUnreadMessagesAndDropsOneOnceItIsRead() {
        // Leftover messages are marked read first, so the count starts at "0".
        inbox.messages.forEach { it.markRead() }
        assertEquals("0", wrapper.formattedUnreadNotificationsAmount)
        assertFalse(wrapper.hasUnreadNotifications)

        val messages = deliver(2)
        assertEquals("2", wrapper.formattedUnreadNotificationsAmount)
        assertTrue(wrapper.hasUnreadNotifications)

        // Reading one of the two unread messages takes the badge from "2" to "1".
        messages.first().markRead()
        assertEquals("1", wrapper.formattedUnreadNotificationsAmount)
    }

    @Test
    fun aLongInboxIsCappedOnTheBadge() {
        // 120 unread is above the cap, so the badge shows "99+" instead of "120".
        deliver(120)
        assertEquals("99+", wrapper.formattedUnreadNotificationsAmount)
        // Marks everything read afterwards so no unread messages are left in the inbox.
        inbox.messages.forEach { it.markRead() }
    }

    @Test
    fun togglingNotificationsSetsTheUsersOptIn() {
        // Turning notifications on sets both the wrapper's flag and the push manager's user
        // opt-in.
        wrapper.toggleNotifications(true)
        assertTrue(wrapper.areNotificationsEnabled)
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)
        wrapper.toggleNotifications(false)
        assertFalse(wrapper.areNotificationsEnabled)
    }
}
