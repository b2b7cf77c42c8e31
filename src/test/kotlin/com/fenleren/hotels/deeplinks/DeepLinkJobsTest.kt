package com.fenleren.hotels.deeplinks

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.main.MenuItem.MenuPosition
import com.fenleren.hotels.main.view.EXTRA_OPEN_WITH_TAB
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.splash.view.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web link opened in the app: the splash takes the VIEW intent and opens the link's screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest : AppTest() {

    @Test
    fun `a link to the member's reservations opens the main screen on the bookings tab, even on the first run`() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hotels.example/en-us/reservation/search"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        assertTrue(AppDriver.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(MenuPosition.Bookings, intent.getSerializableExtra(EXTRA_OPEN_WITH_TAB))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = AppDriver.find(main.window.decorView, BottomNavigationView::class.java)!!
        assertTrue(AppDriver.waitUntil { tabs.selectedItemId == MenuPosition.Bookings.id })
    }
}
