/*
 * Follows a VIEW link from launch: SplashActivity is built with the link intent, the test waits
 * until it starts another activity, takes that intent off the shadow application, and builds the
 * started activity from it. Robolectric only records started activities without running them,
 * which is why each step is built by hand. One test checks the tab extra and the selected bottom
 * tab of MainActivity. The other goes from the results page to the occupancy screen and reads back
 * the children of each room.
 */
package com.fenleren.hotels.deeplinks

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.main.MenuItem.MenuPosition
import com.fenleren.hotels.main.view.EXTRA_OPEN_WITH_TAB
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.occupancy.view.OccupancyActivity
import com.fenleren.hotels.resultspage.SearchResultsPageActivity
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
import org.robolectric.annotation.Config

/** A web link opened in the app: the splash takes the VIEW intent and opens the link's screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest : AppTest() {

    @Test
    fun `a link to the member's reservations opens the main screen on the bookings tab, even on the first run`() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The reservation search path leads to MainActivity with MenuPosition.Bookings under
        // EXTRA_OPEN_WITH_TAB.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hotels.example/en-us/reservation/search"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        // The splash starts its next activity asynchronously; peek only looks, leaving the intent
        // queued for the next line to take.
        assertTrue(AppDriver.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(MenuPosition.Bookings, intent.getSerializableExtra(EXTRA_OPEN_WITH_TAB))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = AppDriver.find(main.window.decorView, BottomNavigationView::class.java)!!
        // The bottom tab may be selected after setup returns, so its id is polled rather than read
        // once.
        assertTrue(AppDriver.waitUntil { tabs.selectedItemId == MenuPosition.Bookings.id })
    }

    @Test
    @Config(qualifiers = "h1600dp") // both rooms of the occupancy screen inside the window
    fun `a search link for two rooms with a child in the second keeps the child in room 2 on the results' occupancy`() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Repeated adults and children parameters pair up by position: room 1 gets 2 adults and 0
        // children, room 2 gets 2 adults and 1 child.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hotels.example/en-us/booking/search-results?placeId=PL-BCN&adults=2&adults=2&children=0&children=1"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        assertTrue(AppDriver.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        // Drains every started intent; nextStartedActivity returns null once the queue is empty,
        // which ends the sequence, and single then demands exactly one results-page intent among
        // them.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val intent = started.single { it.component?.className == SearchResultsPageActivity::class.java.name }
        val results = Robolectric.buildActivity(SearchResultsPageActivity::class.java, intent).setup().get()
        val header = { results.findViewById<TextView>(R.id.searchHeaderOccupancyValue) }
        // The header text fills in after the search loads, so the test waits until its occupancy
        // summary starts with 2.
        assertTrue(AppDriver.waitUntil { header()?.text?.startsWith("2 ") == true })
        assertTrue(AppDriver.tap(header()))
        val occupancy = AppDriver.next(results, OccupancyActivity::class.java)!!
        val rooms = occupancy.findViewById<RecyclerView>(R.id.occupancyMoreOptionsRecyclerView)
        assertTrue(AppDriver.waitUntil { rooms.childCount == 2 })
        // Reads the children counter of each room row in display order; the expected 0 then 1
        // shows the child stayed in room 2 and did not move to room 1.
        val children = (0 until 2).map { rooms.getChildAt(it).findViewById<TextView>(R.id.addChildrenTexView).text.toString() }
        assertEquals(listOf("0", "1"), children)
    }
}
