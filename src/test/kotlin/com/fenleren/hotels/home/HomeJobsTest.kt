package com.fenleren.hotels.home

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.home.root.view.HomeAction
import com.fenleren.hotels.home.root.view.HomeFragment
import com.fenleren.hotels.main.MenuItem.MenuPosition
import com.fenleren.hotels.main.view.EXTRA_NAVIGATE_TO_MESSAGE_CENTER
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.offers.newOffers.view.NewOffersFragment
import com.fenleren.hotels.resultspage.SearchResultsPageActivity
import com.fenleren.hotels.revamp.home.ui.HomeComposeFragment
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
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

/** The main screen's tabs and the home tab, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : AppTest() {

    /** MainActivity as the splash's router opens it on a later run. */
    private fun main(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(app, MainActivity::class.java).putExtra(EXTRA_NAVIGATE_TO_MESSAGE_CENTER, false)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(containerId)

    @Test
    fun `a tap on a tab of the back end's menu shows that tab's screen`() {
        val main = main()
        val tabs = AppDriver.find(main.window.decorView, BottomNavigationView::class.java)!!
        assertTrue(AppDriver.waitUntil { tabs.menu.size() == 5 && main.shown() is HomeComposeFragment })
        assertEquals("Offers", tabs.menu.findItem(MenuPosition.Offers.id).title.toString())
        assertTrue(tabs.findViewById<android.view.View>(MenuPosition.Offers.id).performClick())
        assertTrue(AppDriver.waitUntil { main.shown() is NewOffersFragment })
        assertEquals(MenuPosition.Offers.id, tabs.selectedItemId)
        tabs.findViewById<android.view.View>(MenuPosition.Home.id).performClick()
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
    }

    @Test
    fun `the home tab shows the back end's hero campaign and curated cities`() {
        AppDriver.online()
        val main = main()
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
        val state = { (main.shown() as HomeComposeFragment).viewModel.state.value }
        assertTrue(AppDriver.waitUntil { state().campaign.second != null && state().curatedCities.second != null })
        assertEquals("Stay longer, pay less", state().campaign.second!!.title)
        assertEquals(listOf("BCN", "BER", "SHA"), state().curatedCities.second!!.map { it.cityCode })
        assertTrue(state().hasConnection)
    }

    @Test
    fun `without a network the home tab shows its offline content`() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = main()
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
        val home = main.shown() as HomeComposeFragment
        assertTrue(AppDriver.waitUntil { !home.viewModel.state.value.hasConnection })
        assertTrue(AppDriver.waitUntil { AppDriver.findTag(home.requireView(), "HomeOffline") })
    }

    @Test
    fun `hotels near me open the one hotel nearby, or the results page when there are more`() {
        val main = main()
        assertTrue(AppDriver.waitUntil { main.shown() is HomeComposeFragment })
        val home = HomeFragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(main.containerId, home).commitNow()
        home.presenter.onAction(HomeAction.OnLocationReceived(location(31.23, 121.47)))
        assertTrue(AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(RoomDisplayActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        home.presenter.onAction(HomeAction.OnLocationReceived(location(41.38, 2.17)))
        assertTrue(AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(SearchResultsPageActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    private fun location(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
    }
}
