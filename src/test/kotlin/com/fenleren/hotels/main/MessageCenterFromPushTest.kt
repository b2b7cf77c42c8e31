/*
 * Walks the push path from SplashActivity to the inbox under Robolectric, using the shared AppTest
 * setup. It seeds the inbox, saves a setting so the launch is not the first, and asserts the
 * intent the splash queues. It then follows that intent to MainActivity and reads the badge and
 * the inbox list there.
 */
package com.fenleren.hotels.main

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.main.view.EXTRA_NAVIGATE_TO_MESSAGE_CENTER
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.notification.view.RHGMessageCenterFragment
import com.fenleren.hotels.splash.view.MESSAGE_CENTER_ACTION
import com.fenleren.hotels.splash.view.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push opens the app on the inbox: the splash, started with the message-centre action, opens
 * MainActivity with EXTRA_NAVIGATE_TO_MESSAGE_CENTER, which shows the message centre over the More
 * tab with the unread badge; opening a message there marks it read and clears the badge.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCenterFromPushTest : AppTest() {

    @Test
    fun aPushedMessageShowsInTheInboxAndIsReadOnceOpened() {
        // Built with no body; only the title and the read state matter here.
        val message = Message("m-1", "Your upgrade is waiting", Date())
        MessageCenter.shared().inbox.deliver(message)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        // Saved before the splash is built, so its routing sees a launch that is not the first.
        preferences.saveSettingsPreferences(preferences.getSettingsPreferences().copy(firstLauncher = false))
        // setPackage ties the action-only intent to this app's package.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(MESSAGE_CENTER_ACTION).setPackage(app.packageName)).setup().get()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        // peek rather than next, so the intent stays queued for AppDriver.next below.
        assertTrue(shadowOf(splash).peekNextStartedActivity().getBooleanExtra(EXTRA_NAVIGATE_TO_MESSAGE_CENTER, false))
        val activity = AppDriver.next(splash, MainActivity::class.java)!!
        // singleOrNull gives null while no inbox fragment exists, and also if more than one were
        // added.
        val inbox = { activity.supportFragmentManager.fragments.filterIsInstance<RHGMessageCenterFragment>().singleOrNull() }
        assertTrue(AppDriver.waitUntil { inbox()?.view != null })
        val tabs = AppDriver.find(activity.window.decorView, BottomNavigationView::class.java)!!
        assertEquals(MenuItem.MenuPosition.More.id, tabs.selectedItemId)
        val badge = activity.findViewById<TextView>(R.id.notifications_badge)
        assertEquals(View.VISIBLE, badge.visibility)
        // The badge counts the one unread message.
        assertEquals("1", badge.text.toString())

        val list = AppDriver.find(inbox()!!.requireView(), ListView::class.java)!!
        assertEquals(1, list.adapter.count)
        // The list itself is passed as the clicked view; the return value is true only when an
        // item-click listener ran.
        assertTrue(list.performItemClick(list, 0, 0))
        assertTrue(message.isRead)
        assertEquals(View.GONE, badge.visibility)
    }
}
