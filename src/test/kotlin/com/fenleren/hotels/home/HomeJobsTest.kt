/*
 * Drives MainActivity under Robolectric through its bottom tabs and its home screen, and checks
 * what each one shows. Every test builds the activity with main() and then polls with
 * AppDriver.waitUntil, because the fragments and their content fill in asynchronously. The home
 * tests read HomeComposeFragment's view-model state, and treat a non-null second part of campaign
 * or curatedCities as loaded. barAboveTabs compares window positions to check that the
 * connectivity snackbar sits clear of the tab bar. location() builds the fixes that are fed to the
 * older HomeFragment's presenter.
 */
package com.fenleren.hotels.home

import android.content.Context
import android.content.Intent
import android.location.Location
import android.widget.ListView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsFragment
import com.fenleren.hotels.home.root.view.HomeAction
import com.fenleren.hotels.home.root.view.HomeFragment
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.main.MenuItem.MenuPosition
import com.fenleren.hotels.main.view.EXTRA_NAVIGATE_TO_MESSAGE_CENTER
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.root.view.MoreMenuFragment
import com.fenleren.hotels.notification.view.RHGMessageCenterFragment
import com.fenleren.hotels.offers.newOffers.view.NewOffersFragment
import com.fenleren.hotels.resultspage.SearchResultsPageActivity
import com.fenleren.hotels.revamp.home.ui.HomeComposeFragment
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import java.text.DateFormat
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
import org.robolectric.shadows.ShadowDialog

/** The main screen's tabs and the home tab, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : AppTest() {

    /** MainActivity as the splash's router opens it on a later run. */
    private fun main(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The extra is set to false explicitly, so this start differs from the push path in
        // MessageCenterFromPushTest, which sets it to true and lands on the inbox.
        val intent = Intent(app, MainActivity::class.java).putExtra(EXTRA_NAVIGATE_TO_MESSAGE_CENTER, false)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * This is the fragment now in the activity's content container, or null before one is
     * attached, so every check against it uses is and tolerates null.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(containerId)

    @Test
    fun `a tap on a tab of the back end's menu shows that tab's screen`() {
        val main = main()
        val tabs = AppDriver.find(main.window.decorView, BottomNavigationView::class.java)!!
        // Waits for both the five menu tabs and the home fragment, because the menu fills in after
        // setup; the getItem calls over 0 until 5 below depend on there being exactly five.
        assertTrue(AppDriver.waitUntil { tabs.menu.size() == 5 && main.shown() is HomeComposeFragment })
        assertEquals("Offers", tabs.menu.findItem(MenuPosition.Offers.id).title.toString())
        // Reads each tab's title from the menu and requires every one to be drawn as text inside
        // the bar; the assertion message lists the texts actually found.
        val titles = (0 until 5).map { tabs.menu.getItem(it).title.toString() }
        assertTrue(AppDriver.texts(tabs).toString(), AppDriver.texts(tabs).containsAll(titles))
        // View.performClick returns true only when a click listener handled the click, so this
        // also checks that the tab view is wired.
        assertTrue(tabs.findViewById<android.view.View>(MenuPosition.Offers.id).performClick())
        assertTrue(AppDriver.waitUntil { main.shown() is NewOffersFragment })
        // selectedItemId checks that the bar's own selection followed the tap, not just the
        // container.
        assertEquals(MenuPosition.Offers.id, tabs.selectedItemId)
        // The guest's Sign in tab ends at the tab bar once: the members' sheet and its log-in row above the bar
        tabs.findViewById<android.view.View>(MenuPosition.Profile.id).performClick()
        // The wait also needs the Compose text to be present, so the sheet is laid out before its
        // bounds are measured below.
        assertTrue(AppDriver.waitUntil { main.shown() is HighlightedBenefitsFragment && AppDriver.composeTexts(main.window.decorView).contains("Made for members") })
        // getLocationInWindow fills [x, y], and index 1 is the bar's top edge in window pixels,
        // the same space as the semantics bounds below.
        val tabsTop = IntArray(2).also { tabs.getLocationInWindow(it) }[1]
        val nodes = AppDriver.nodes(main.window.decorView)
        // Matches the node whose Text property is exactly this one string, so a node that merges
        // several texts is not picked; first throws if no node matches.
        val title = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Made for members") }.boundsInWindow
        val logIn = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("LOG IN") }.boundsInWindow
        // The log-in row must end at or above the bar's top, closer to it than one bar height, and
        // the title's centre must lie above the row. For example, with the bar top at 1800 and
        // height 160, the row's bottom must be above 1640 and at most 1800.
        assertTrue("$title $logIn $tabsTop", logIn.bottom <= tabsTop && tabsTop - logIn.bottom < tabs.height && title.center.y < logIn.top)
        tabs.findViewById<android.view.View>(MenuPosition.Home.id).performClick()
        // Switching back must show HomeComposeFragment again.
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
    }

    @Test
    fun `the home tab shows the back end's hero campaign and curated cities`() {
        // Called before the activity is built, so the home screen's first load happens with a
        // connection.
        AppDriver.online()
        val main = main()
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
        // A lambda rather than a value, so each call reads the view model's latest state instead
        // of a snapshot.
        val state = { (main.shown() as HomeComposeFragment).viewModel.state.value }
        // The campaign and the cities are checked separately; both must be non-null before the !!
        // reads below.
        assertTrue(AppDriver.waitUntil { state().campaign.second != null && state().curatedCities.second != null })
        assertEquals("Stay longer, pay less", state().campaign.second!!.title)
        // List equality compares element by element, so the cities must arrive in exactly this
        // order.
        assertEquals(listOf("BCN", "BER", "SHA"), state().curatedCities.second!!.map { it.cityCode })
        assertTrue(state().hasConnection)
    }

    @Test
    fun `the home tab goes to its offline content when the network goes, and its retry brings it back on line`() {
        AppDriver.online()
        val main = main()
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
        // Kept as one reference, so the offline and retry steps below all act on the same fragment
        // instance.
        val home = main.shown() as HomeComposeFragment
        val state = { home.viewModel.state.value }
        assertTrue(AppDriver.waitUntil { state().campaign.second != null })
        AppDriver.offline()
        // Both the state flag and the HomeOffline-tagged content must appear, since the flag can
        // change before the Compose tree recomposes.
        assertTrue(AppDriver.waitUntil { !state().hasConnection && AppDriver.findTag(home.requireView(), "HomeOffline") })
        // The expected text comes from LabelManager through Koin rather than a literal, so it
        // matches whatever the app resolves for this key.
        val noConnection = GlobalContext.get().get<LabelManager>().getLabel(R.string.appNoConnection)
        assertTrue(AppDriver.waitUntil { barAboveTabs(main, noConnection) })
        AppDriver.online()
        val backOnline = GlobalContext.get().get<LabelManager>().getLabel(R.string.appBackOnline)
        // Checked right after online() with no wait: the back-online text has to be on screen at
        // once, before the polled position check.
        assertTrue(AppDriver.texts(main.window.decorView).contains(backOnline))
        assertTrue(AppDriver.waitUntil { barAboveTabs(main, backOnline) })
        // The first HomeOffline-tagged node that has a click action is taken as the retry;
        // invoking its action directly skips touch dispatch.
        val retry = AppDriver.tagged(home.requireView(), "HomeOffline").first { SemanticsActions.OnClick in it.config }
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        // The retry must restore the connection flag, remove the offline content, reload both
        // campaign and cities, and show the campaign title and the first city's name as Compose
        // text.
        assertTrue(AppDriver.waitUntil {
            state().hasConnection && !AppDriver.findTag(home.requireView(), "HomeOffline") && state().campaign.second != null && state().curatedCities.second != null &&
                AppDriver.composeTexts(home.requireView()).containsAll(listOf(state().campaign.second!!.title, state().curatedCities.second!!.first().name))
        })
        // The back-online bar must then leave on its own.
        assertTrue(AppDriver.waitUntil { backOnline !in AppDriver.texts(main.window.decorView) })
    }

    @Test
    fun `a message of the inbox opens from the More tab and shows what it says`() {
        AppDriver.online()
        // Delivered before the activity starts, so the inbox list has a row when the screen opens.
        MessageCenter.shared().inbox.deliver(Message("m-2", "Your room is ready", Date(), "Room 512 awaits you from 2 pm."))
        val main = main()
        val tabs = AppDriver.find(main.window.decorView, BottomNavigationView::class.java)!!
        assertTrue(AppDriver.waitUntil { tabs.menu.size() == 5 })
        tabs.findViewById<android.view.View>(MenuPosition.More.id).performClick()
        // Looked up again on each poll; it returns null while the More fragment, its view, the
        // list or the row is missing. It walks only the rows attached to the list, not the
        // adapter's items.
        val row = { (main.shown() as? MoreMenuFragment)?.view?.findViewById<RecyclerView>(R.id.menuRecyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppDriver.texts(it).contains("Notifications") } } }
        assertTrue(AppDriver.waitUntil { row() != null })
        AppDriver.tap(row()!!)
        assertTrue(AppDriver.waitUntil { main.shown() is RHGMessageCenterFragment && main.shown()!!.view != null })
        val list = AppDriver.find(main.shown()!!.requireView(), ListView::class.java)!!
        assertTrue(AppDriver.waitUntil { list.childCount > 0 })
        // performItemClick runs the list's item-click listener for position 0 with id 0, like a
        // tap on the first row.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog?.isShowing == true)
        val shown = AppDriver.texts(dialog.window!!.decorView)
        // The body and today's date, in the default locale's date format, must appear within one
        // single text, as the any requires; the title may be a separate text.
        assertTrue(shown.toString(), shown.contains("Your room is ready") && shown.any { "Room 512 awaits you from 2 pm." in it && DateFormat.getDateInstance().format(Date()) in it })
    }

    @Test
    fun `hotels near me open the one hotel nearby, or the results page when there are more`() {
        val main = main()
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
        // The older HomeFragment is added to the same container so its presenter can be driven
        // directly; commitNow attaches it before onAction runs.
        val home = HomeFragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(main.containerId, home).commitNow()
        // Going by the test's name, this fix has one hotel nearby, so the room display screen is
        // the one started.
        home.presenter.onAction(HomeAction.OnLocationReceived(location(31.23, 121.47)))
        // peek leaves the intent in place, and nextStartedActivity below consumes it, so the
        // second check sees only the intent from the second location.
        assertTrue(AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(RoomDisplayActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        home.presenter.onAction(HomeAction.OnLocationReceived(location(41.38, 2.17)))
        assertTrue(AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(SearchResultsPageActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** The offline / back-online bar saying [text] shows whole above the tab bar, not under it. */
    private fun barAboveTabs(main: MainActivity, text: String): Boolean {
        // Returns false rather than failing while no snackbar exists yet, so waitUntil keeps
        // polling.
        val bar = AppDriver.find(main.window.decorView, Snackbar.SnackbarLayout::class.java) ?: return false
        val tabs = AppDriver.find(main.window.decorView, BottomNavigationView::class.java)!!
        val barTop = IntArray(2).also { bar.getLocationInWindow(it) }[1]
        val tabsTop = IntArray(2).also { tabs.getLocationInWindow(it) }[1]
        // The bar must have height, its top must be inside the window, and its bottom must be at
        // or above the tab bar's top. For example, a bar top at 1650 with height 150 passes
        // against tabs at 1800, and height 151 fails.
        return text in AppDriver.texts(bar) && bar.height > 0 && barTop >= 0 && barTop + bar.height <= tabsTop
    }

    /**
     * Only latitude and longitude are set; the provider string just labels the fix.
     */
    private fun location(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
    }
}
