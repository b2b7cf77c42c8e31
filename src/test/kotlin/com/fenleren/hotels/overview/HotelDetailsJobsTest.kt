package com.fenleren.hotels.overview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.R
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.RouterImpl
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.gallery_webview.ui.GalleryInteractiveActivity
import com.fenleren.hotels.hotelcontact.view.HotelContactsActivity
import com.fenleren.hotels.hotelmap.view.HotelMapActivity
import com.fenleren.hotels.overview.view.OverviewActivity
import com.fenleren.hotels.overview.view.priceCalendar.PriceCalendarActivity
import com.fenleren.hotels.overview.view.priceCalendar.PriceState
import com.fenleren.hotels.player.VideoPlayerActivity
import com.fenleren.hotels.restaurant.view.RestaurantDetailActivity
import com.fenleren.hotels.reviews.view.ReviewsActivity
import com.fenleren.hotels.servicesdetail.view.ServicesDetailActivity
import com.fenleren.hotels.specialoffers.view.SpecialOffersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Section D of the jobs: the hotel's detail screens, opened through the app's Router, against HotelBackend. */
@RunWith(RobolectricTestRunner::class)
class HotelDetailsJobsTest {

    companion object {
        const val HOTEL = "ESBCNHV"

        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
        }
    }

    @After
    fun tearDown() = AppDriver.stopApp()

    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** Runs [go] on the app's Router of [from] and opens the activity it started. */
    private fun <T : Activity> open(type: Class<T>, from: FragmentActivity = host, go: Router.() -> Unit): T {
        RouterImpl(from).go()
        return AppDriver.next(from, type) ?: error("${type.simpleName} not started: ${shadowOf(from).peekNextStartedActivity()}")
    }

    private fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: Activity, text: String) =
        AppDriver.waitUntil { texts(activity.window.decorView).any { text in it } }

    private fun items(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** Waits until the list [id] of [a] holds items that [count] accepts. */
    private fun listed(a: Activity, id: Int, count: (Int) -> Boolean) =
        AppDriver.waitUntil { count(items(a.findViewById(id))) }

    private fun overview() = open(OverviewActivity::class.java) { navigateToOverview(HOTEL, true) }

    @Test
    fun `overview shows the hotel, its summary and its restaurants`() {
        val overview = overview()
        assertTrue(shows(overview, "Harbour View Hotel"))
        assertTrue(shows(overview, "By the harbour"))
        assertTrue(listed(overview, R.id.restaurantRecyclerView) { it == 2 })
    }

    @Test
    fun `a virtual tour opens in the web view`() {
        val tour = open(GalleryInteractiveActivity::class.java) { navigateToGalleryInteractive("https://media.hotels.example/tour") }
        assertEquals("https://media.hotels.example/tour?app=true", shadowOf(tour.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun `a hotel video plays in the player`() {
        val player = open(VideoPlayerActivity::class.java) {
            navigateToVideoPlayer(ExternalImage("https://media.hotels.example/esbcnhv/video.mp4", title = "Harbour"))
        }
        assertTrue(AppDriver.waitUntil { player.supportFragmentManager.findFragmentById(R.id.fragment_container) != null })
    }

    @Test
    fun `reviews list the guests' reviews`() {
        val reviews = open(ReviewsActivity::class.java) { navigateToReviews(HOTEL) }
        assertTrue(listed(reviews, R.id.individualGuestRecyclerView) { it > 0 })
    }

    @Test
    fun `the map shows the address and how to arrive`() {
        val map = open(HotelMapActivity::class.java) { navigateToHotelMap(HOTEL) }
        assertTrue(shows(map, "Passeig del Port 1, Barcelona"))
        assertTrue(listed(map, R.id.transportRecyclerView) { it > 0 })
    }

    @Test
    fun `services and a restaurant are shown`() {
        val services = open(ServicesDetailActivity::class.java) { navigateToServicesDetail(HOTEL) }
        assertTrue(listed(services, R.id.amenitiesRecyclerView) { it == 3 })
        val restaurant = open(RestaurantDetailActivity::class.java) { navigateToRestaurantDetail(HOTEL, "HVMAR", null) }
        assertTrue(shows(restaurant, "Mar Blau"))
        assertTrue(shows(restaurant, "marblau@hotels.example"))
    }

    @Test
    fun `contacts are listed and a phone number opens the dialer`() {
        val contacts = open(HotelContactsActivity::class.java) { navigateToHotelContacts(HOTEL) }
        assertTrue(listed(contacts, R.id.hotelContactRecyclerView) { it == 2 })
        contacts.presenter.clickPhone("+34 930 000 101")
        val call = shadowOf(contacts).nextStartedActivity
        assertEquals("tel:+34 930 000 101", call.data.toString())
    }

    @Test
    fun `offers of the hotel are listed`() {
        val offers = open(SpecialOffersActivity::class.java) { navigateToSpecialOffers(HOTEL) }
        assertTrue(listed(offers, R.id.offersRecyclerView) { it > 0 })
    }

    @Test
    fun `the overview's price calendar shows prices of the hotel`() {
        val overview = overview()
        assertTrue(shows(overview, "Harbour View Hotel"))
        // What the overview's OpenPriceCalendarFragment does on a tap of its link
        val calendar = open(PriceCalendarActivity::class.java, overview) { navigateToPriceCalendar(false, origin = AvailabilityOrigin.CALENDAR_WE) }
        var state: PriceState? = null
        calendar.viewModel.datePrices.observeForever { state = it }
        assertTrue(AppDriver.waitUntil { (state as? PriceState.Success)?.prices?.isNotEmpty() == true })
    }
}
