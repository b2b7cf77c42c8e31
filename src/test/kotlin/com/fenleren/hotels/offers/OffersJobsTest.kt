package com.fenleren.hotels.offers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.offers.bookingwidget.view.BookingWidgetFragment
import com.fenleren.hotels.offers.filters.offersfiltercalendar.view.CalendarFiltersActivity
import com.fenleren.hotels.offers.offerscalendar.OffersCalendarActivity
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
import org.junit.Assert.assertEquals
import org.threeten.bp.LocalDate
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.common.RouterImpl
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.discovery.landing.ui.Landing
import com.fenleren.hotels.discovery.ui.DiscoveryActivity
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.offers.multioffermaps.view.MultiOfferMapActivity
import com.fenleren.hotels.offers.multioffermaps.view.MultiOfferMapViewModel
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.offers.newOffers.multihotel.view.OffersMultiHotelActivity
import com.fenleren.hotels.offers.registrationofferdetail.view.RegistrationOfferDetailActivity
import com.fenleren.hotels.offers.registrationoffersuccess.view.RegistrationOfferSuccesActivity
import com.fenleren.hotels.offers.singleofferdetail.view.SingleOfferDetailActivity
import com.fenleren.hotels.registered_offers.ui.RegisteredOffersActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** Section F of the jobs (offers and promotions), from the Offers tab and the app's Router, against HotelBackend. */
@RunWith(RobolectricTestRunner::class)
class OffersJobsTest : AppTest() {

    /** Its clock drives Compose's frames and effects; [nodes] moves it on. */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Whenever the compose rule waits for Compose to go idle (it does before each test), the
     * state that background work wrote is applied and Robolectric's clock moves on a frame;
     * else such a write waits for a frame that never comes, and the rule waits in vain.
     */
    @get:Rule(order = 0)
    val frames = object : ExternalResource() {
        private val frame = object : IdlingResource {
            override fun getName() = "frame"
            override fun isIdleNow() = true.also { Snapshot.sendApplyNotifications(); ShadowSystemClock.advanceBy(Duration.ofMillis(16)) }
            override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) = Unit
        }
        override fun before() = IdlingRegistry.getInstance().register(frame).let { }
        override fun after() = IdlingRegistry.getInstance().unregister(frame).let { }
    }

    private val host by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * The Compose elements of the app's windows now, after moving the rule's clock on a frame.
     * They are read at once: the rule's own look-ups wait for Compose to go idle, which some
     * screens (the Offers tab, a city's hotels) at times never do under Robolectric.
     */
    private fun nodes(): List<SemanticsNode> {
        compose.mainClock.advanceTimeBy(16)
        return AppDriver.windows().flatMap { AppDriver.nodes(it) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Waits until a Compose element shows [text] (within one of its texts). */
    private fun composeShows(text: String): Boolean = AppDriver.waitUntil { nodes().any { node -> node.texts().any { text in it } } }

    /** Taps the element that shows [text] (one of its texts, in any case: buttons capitalise theirs). */
    private fun composeTap(text: String) {
        assertTrue(AppDriver.waitUntil { nodes().firstOrNull { it.texts().any { t -> t.equals(text, ignoreCase = true) } && SemanticsActions.OnClick in it.config }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true })
        AppDriver.waitUntil(1) { false }
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        AppDriver.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return AppDriver.next(from, type) ?: error("${type.simpleName} not started: ${shadowOf(from).peekNextStartedActivity()}")
    }

    /** The main screen on its Offers tab, showing the back end's offers. */
    private fun offers(): MainActivity {
        AppDriver.online()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("EXTRA_OPEN_WITH_TAB", MenuItem.MenuPosition.Offers)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The code of the landing's slider offer with this title, as the app's offers service loads it (the card's id). */
    private fun offerCode(title: String): Int = runBlocking {
        AppDriver.online()
        val service = GlobalContext.get().get<NewOffersService>()
        val home = service.getSlidersRequests().component2() ?: error("no offers home")
        (listOfNotNull(home.featured) + home.others).flatMap { service.getSliderOffers(it).slider.offers.orEmpty() }
            .first { it.title == title }.code
    }

    @Test
    fun `the offers tab shows the back end's offers`() {
        offers()
        assertTrue(composeShows("Riverside spa days"))
    }

    /** The Compose element tagged [tag] and the elements under it, in any of the app's windows. */
    private fun tagged(tag: String): Sequence<SemanticsNode> {
        compose.mainClock.advanceTimeBy(16)
        return AppDriver.windows().asSequence().flatMap { AppDriver.tagged(it, tag) }
    }

    @Test
    fun `where to opens the destinations the offers are in and a pick filters the deals`() {
        offers()
        assertTrue(composeShows("Riverside spa days"))
        assertTrue(AppDriver.waitUntil { tagged("WhereToOffersText").firstOrNull { SemanticsActions.OnClick in it.config }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true })
        assertTrue(composeShows("Search nearby"))
        type("Barc")
        assertTrue(composeShows("Barcelona"))
        // The pick shows in the landing's field, and only the deals in Barcelona stay.
        composeTap("Barcelona, Spain")
        assertTrue(AppDriver.waitUntil { tagged("WhereToOffersText").any { node -> node.texts().any { "Barcelona" in it } } })
        assertTrue(AppDriver.waitUntil { nodes().none { "Riverside spa days" in it.texts() } } && composeShows("Stay longer, pay less"))
    }

    @Test
    @Config(qualifiers = "h891dp") // a phone's height: the calendar below the dates and their labels has room
    fun `a single-hotel offer opens its detail with the hotel`() {
        val main = offers()
        composeTap("Riverside spa days")
        val detail = next(main, SingleOfferDetailActivity::class.java)
        assertTrue(AppDriver.shows(detail, "Riverside spa days") && AppDriver.shows(detail, "Riverside Hotel"))
        assertTrue(composeShows("Spa access"))
        // The booking widget opens the offer's calendar on the hotel's days the back end finds free.
        assertTrue(AppDriver.waitUntil { detail.supportFragmentManager.fragments.any { it is BookingWidgetFragment && it.view != null } })
        val widget = detail.supportFragmentManager.fragments.filterIsInstance<BookingWidgetFragment>().single().requireView()
        AppDriver.tap(widget.findViewById(R.id.checkInEditText))
        val opening = shadowOf(detail).nextStartedActivityForResult
        shadowOf(detail).nextStartedActivity // the calendar's start, so the next one seen is the widget's own
        screen = Robolectric.buildActivity(OffersCalendarActivity::class.java, opening.intent).setup().get()
        assertTrue(AppDriver.waitUntil { screen.findViewById<View>(R.id.applyButton).isEnabled && pages().isNotEmpty() })
        val checkIn = today.plusDays(6)
        tapDay(checkIn)
        tapDay(checkIn.plusDays(3))
        AppDriver.tap(screen.findViewById(R.id.applyButton))
        assertTrue(AppDriver.waitUntil { screen.isFinishing })
        shadowOf(detail).receiveResult(opening.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The widget shows that stay, and Show rates opens the hotel's rooms for it.
        val shown = { id: Int -> widget.findViewById<TextView>(id).text.toString() }
        assertTrue(AppDriver.waitUntil { shown(R.id.checkInEditText) == checkIn.formatPattern("E dd, LLL yyyy") })
        assertEquals(checkIn.plusDays(3).formatPattern("E dd, LLL yyyy"), shown(R.id.checkOutEditText))
        AppDriver.tap(widget.findViewById(R.id.registerOfferButton))
        assertTrue(AppDriver.waitUntil { shadowOf(detail).peekNextStartedActivity()?.component?.className == RoomDisplayActivity::class.java.name })
        assertEquals("DEBERRS", shadowOf(detail).nextStartedActivity.getStringExtra("extra_hotel_code"))
    }

    private val today = LocalDate.now()
    private lateinit var screen: Activity

    private fun pages() = AppDriver.calendarPages(screen.window.decorView)

    private fun tapDay(date: LocalDate) = AppDriver.tapDay(screen.window.decorView, date)

    @Test
    fun `a member registers for an offer and sees it among the registered offers`() {
        AppDriver.online()
        AppDriver.signIn()
        RouterImpl(host).navigateToRegisterOffer(offerCode("Register and save"))
        val registration = next(host, RegistrationOfferDetailActivity::class.java)
        assertTrue(AppDriver.shows(registration, "Register and save") && AppDriver.shows(registration, "6015"))
        registration.presenter.onRegisterClicked()
        assertTrue(AppDriver.waitUntil { shadowOf(registration).peekNextStartedActivity()?.component?.className == RegistrationOfferSuccesActivity::class.java.name })
        RouterImpl(host).navigateToRegisteredOffers()
        next(host, RegisteredOffersActivity::class.java)
        assertTrue(composeShows("Register and save"))
    }

    @Test
    @Config(qualifiers = "h891dp") // a phone's height: the offer's conditions show below its booking widget
    fun `a multi-hotel offer shows its title, booking widget and conditions, its cities, countries and a city's hotels, and maps those hotels`() {
        AppDriver.online()
        RouterImpl(host).navigateToMultiOffersDetail(101)
        val offer = next(host, OffersMultiHotelActivity::class.java)
        // Its page opens with the offer's title, the booking widget and the offer's conditions.
        assertTrue(AppDriver.waitUntil { tagged("TitleMultiOfferText").any { "Stay longer, pay less" in it.texts() } })
        assertTrue(AppDriver.waitUntil { tagged("DestinationBookingWidgetOffersTextField").any() } && composeShows("Breakfast included"))
        // Its map button opens the map of the offer's hotels.
        composeTap("MAP")
        assertEquals(MultiOfferMapActivity::class.java.name, shadowOf(offer).nextStartedActivity?.component?.className)
        // The offer's featured cities close its page.
        assertTrue(AppDriver.waitUntil {
            nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }?.invoke(0f, 500f) == true &&
                nodes().any { "Berlin" in it.texts() }
        })
        assertTrue(composeShows("Barcelona"))
        composeTap("SEE ALL")
        assertTrue(composeShows("Spain") && composeShows("Germany"))
        offer.onBackPressedDispatcher.onBackPressed()
        // Once the countries have faded out, their map button with them.
        assertTrue(AppDriver.waitUntil { nodes().none { "Germany" in it.texts() } })
        composeTap("Barcelona")
        assertTrue(composeShows("Harbour View Hotel") && composeShows("Old Quarter Suites"))
        // Once the offer's page has faded out, its map button with it.
        assertTrue(AppDriver.waitUntil { nodes().count { node -> node.texts().any { it.equals("MAP", ignoreCase = true) } } == 1 })
        composeTap("MAP")
        val map = next(offer, MultiOfferMapActivity::class.java)
        val places = map.viewModelStore.keys().mapNotNull { map.viewModelStore[it] }.filterIsInstance<MultiOfferMapViewModel>().single()
        assertTrue(AppDriver.waitUntil { places.state.value.mapItems.map { it.name }.toSet() == setOf("Harbour View Hotel", "Old Quarter Suites") })
    }

    /** The discovery page as the app opens it for a signed-in member with no code (MyVouchers). */
    private fun discovery(): DiscoveryActivity {
        AppDriver.online()
        AppDriver.signIn()
        RouterImpl(host).navigateToDiscoveryLanding()
        return next(host, DiscoveryActivity::class.java)
    }

    /** Types [text] into the screen's text field. */
    private fun type(text: String) = assertTrue(AppDriver.waitUntil {
        nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetText)?.action }?.invoke(AnnotatedString(text)) == true
    })

    @Test
    fun `the discovery page asks the member for a code and shows its promotion and its hotels`() {
        discovery()
        assertTrue(composeShows("Explore all destinations where you can get a discount") && composeShows("Apply your promo code and start exploring"))
        composeTap("ADD PROMOCODE")
        // A code the back end doesn't know is refused with its message.
        type("NOSUCHCODE")
        composeTap("Apply")
        assertTrue(composeShows("This promocode has expired"))
        type("BCNWEEK")
        composeTap("Apply")
        assertTrue(composeShows("A week in Barcelona") && composeShows("15% off in Barcelona.") && composeShows("Promocode BCNWEEK"))
        // Its destinations: the country, the city and the hotels the promotion holds.
        composeTap("DISCOVER DESTINATIONS")
        composeTap("LIST")
        composeTap("Spain")
        composeTap("Barcelona")
        assertTrue(composeShows("Harbour View Hotel") && composeShows("Old Quarter Suites"))
    }

    @Test
    fun `the discovery filters route opens the filters screen`() {
        discovery()
        assertTrue(composeShows("Apply your promo code and start exploring"))
        GlobalContext.get().get<Navigator<DiscoveryDestination>>(TypeQualifier(DiscoveryDestination::class)).navigate(Landing.Filters())
        assertTrue(composeShows("Check-in and check-out"))
    }

    @Test
    fun `a multi-hotel offer the back end does not know shows an error`() {
        AppDriver.online()
        RouterImpl(host).navigateToMultiOffersDetail(999999)
        next(host, OffersMultiHotelActivity::class.java)
        assertTrue(composeShows("Please try again later"))
    }

    @Test
    fun `the offers dates filter, recreated, still closes when its dates are saved`() {
        AppDriver.online()
        val filter = Robolectric.buildActivity(CalendarFiltersActivity::class.java).setup().recreate().get()
        filter.viewModel.saveAppliedFilters(today.plusDays(6), today.plusDays(9))
        assertTrue(AppDriver.waitUntil { filter.isFinishing })
    }
}
