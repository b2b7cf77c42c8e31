/*
 * Opens the hotel's detail screens through RouterImpl from a bare FragmentActivity host, takes the
 * activity Robolectric recorded as started, and checks its views, lists and Compose texts. Screens
 * started for a result go through forResult, which builds them from the very intent that asked,
 * and handBack, which returns their result to the caller. The calendar and redeem helpers chain
 * those two steps to reach the promo code screen from the overview's price calendar. For the
 * attractions map, maps and mapReady use dynamic proxies and reflection so the screen's map
 * callbacks run without a Maps module. Expected texts are read through Koin's LabelManager
 * wherever the app shows a label.
 */
package com.fenleren.hotels.overview

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.RouterImpl
import com.fenleren.hotels.atractions.view.HotelAttractionsActivity
import com.fenleren.hotels.atractions.view.adapter.PoisAdapter
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.gallery_webview.ui.GalleryInteractiveActivity
import com.fenleren.hotels.hotelcontact.view.HotelContactsActivity
import com.fenleren.hotels.hotelmap.view.HotelMapActivity
import com.fenleren.hotels.navigation.ComposeActivity
import com.fenleren.hotels.overview.view.OverviewActivity
import com.fenleren.hotels.overview.view.priceCalendar.PriceCalendarActivity
import com.fenleren.hotels.overview.view.priceCalendar.promotionalcode.PromotionalCodeActivity
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesActivity
import org.koin.core.context.GlobalContext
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
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy

/** Section D of the jobs: the hotel's detail screens, opened through the app's Router, against HotelBackend. */
@RunWith(RobolectricTestRunner::class)
class HotelDetailsJobsTest : AppTest() {

    companion object {
        /**
         * The hotel code most tests open; the restaurant error test uses an unknown code instead.
         */
        const val HOTEL = "ESBCNHV"
    }

    /**
     * Lazy, so the host activity is only built when a test first routes from it, and each test
     * instance gets its own.
     */
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** Runs [go] on the app's Router of [from] and opens the activity it started. */
    private fun <T : Activity> open(type: Class<T>, from: FragmentActivity = host, go: Router.() -> Unit): T {
        // A new RouterImpl over [from] each time; [go] runs with it as receiver, so the lambda
        // calls the Router's methods directly.
        RouterImpl(from).go()
        // Null means no activity of that type was started; the error then names what was started
        // instead.
        return AppDriver.next(from, type) ?: error("${type.simpleName} not started: ${shadowOf(from).peekNextStartedActivity()}")
    }

    /**
     * A list with no adapter yet counts as 0 items, so the wait keeps checking instead of
     * throwing.
     */
    private fun items(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** Waits until the list [id] of [a] holds items that [count] accepts. */
    private fun listed(a: Activity, id: Int, count: (Int) -> Boolean) =
        AppDriver.waitUntil { count(items(a.findViewById(id))) }

    private fun overview() = open(OverviewActivity::class.java) { navigateToOverview(HOTEL, true) }

    @Test
    fun `overview shows the hotel, its summary and its restaurants`() {
        val overview = overview()
        assertTrue(AppDriver.shows(overview, "Harbour View Hotel"))
        assertTrue(AppDriver.shows(overview, "By the harbour"))
        // Exactly two restaurants for this hotel.
        assertTrue(listed(overview, R.id.restaurantRecyclerView) { it == 2 })
        // The hotel's health-and-safety (SGS) and sustainable-stays rows.
        assertTrue(composeShows(overview, label(R.string.appWeSafetyProtocol)) && composeShows(overview, label(R.string.appWeSustainableStaysCTA)))
    }

    @Test
    fun `the overview's virtual tour opens in the web view`() {
        val overview = overview()
        val button = overview.findViewById<TextView>(R.id.virtualTour)
        // The button must be visible before the click counts.
        assertTrue(AppDriver.waitUntil { button.isShown })
        button.performClick()
        val tour = AppDriver.next(overview, GalleryInteractiveActivity::class.java)!!
        // The tour's URL is loaded with app=true added to it.
        assertEquals("https://media.hotels.example/esbcnhv/tour?app=true", shadowOf(tour.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun `a hotel video plays in the player`() {
        val player = open(VideoPlayerActivity::class.java) {
            navigateToVideoPlayer(ExternalImage("https://media.hotels.example/esbcnhv/video.mp4", title = "Harbour"))
        }
        assertTrue(AppDriver.waitUntil { player.supportFragmentManager.findFragmentById(R.id.fragment_container) != null })
    }

    @Test
    fun `reviews list the guests' reviews and the hotel's rank in its city`() {
        val reviews = open(ReviewsActivity::class.java) { navigateToReviews(HOTEL) }
        // Any number of reviews passes; the rank line is checked as text.
        assertTrue(listed(reviews, R.id.individualGuestRecyclerView) { it > 0 })
        assertTrue(AppDriver.shows(reviews, "Ranked #1 of 2 hotels in Barcelona"))
    }

    @Test
    fun `the map shows the address and how to arrive`() {
        val map = open(HotelMapActivity::class.java) { navigateToHotelMap(HOTEL) }
        assertTrue(AppDriver.shows(map, "Passeig del Port 1, Barcelona"))
        assertTrue(listed(map, R.id.transportRecyclerView) { it > 0 })
    }

    @Test
    fun `services and a restaurant are shown`() {
        val services = open(ServicesDetailActivity::class.java) { navigateToServicesDetail(HOTEL) }
        assertTrue(listed(services, R.id.amenitiesRecyclerView) { it == 3 })
        val restaurant = open(RestaurantDetailActivity::class.java) { navigateToRestaurantDetail(HOTEL, "HVMAR", null) }
        assertTrue(AppDriver.shows(restaurant, "Mar Blau"))
        assertTrue(AppDriver.shows(restaurant, "marblau@hotels.example"))
    }

    @Test
    fun `a restaurant whose details the server refuses shows the error alert`() {
        // The back end answers 400 for a hotel it doesn't know: an error, but not a not-found (404).
        open(RestaurantDetailActivity::class.java) { navigateToRestaurantDetail("ZZNOHTL", "HVMAR", null) }
        // Re-reads every window's Compose texts on each call, since the alert is shown in a window
        // of its own.
        val alert = { AppDriver.windows().flatMap { AppDriver.composeTexts(it) } }
        // Waits for the alert's body first; its title is then checked once.
        assertTrue(AppDriver.waitUntil { label(R.string.errBmGenericError) in alert() })
        assertTrue(label(R.string.errBoGenericModalTitle) in alert())
    }

    @Test
    fun `contacts are listed and a phone number opens the dialer`() {
        val contacts = open(HotelContactsActivity::class.java) { navigateToHotelContacts(HOTEL) }
        assertTrue(listed(contacts, R.id.hotelContactRecyclerView) { it == 2 })
        // The presenter is called directly with the number, not through a tapped row.
        contacts.presenter.clickPhone("+34 930 000 101")
        val call = shadowOf(contacts).nextStartedActivity
        // The dial intent carries the number unchanged, spaces included, as a tel: URI.
        assertEquals("tel:+34 930 000 101", call.data.toString())
    }

    @Test
    fun `offers of the hotel are listed`() {
        val offers = open(SpecialOffersActivity::class.java) { navigateToSpecialOffers(HOTEL) }
        assertTrue(listed(offers, R.id.offersRecyclerView) { it > 0 })
    }

    /** The texts of [calendar]'s days: each day's number, then its price. */
    private fun days(calendar: PriceCalendarActivity) = AppDriver.texts(calendar.binding.priceCalendarView)

    /**
     * Expected texts follow the app's labels, not literals, so they match whatever language the
     * labels are in.
     */
    private fun label(id: Int) = GlobalContext.get().get<LabelManager>().getLabel(id)

    /** Opens [type], which [from] started for a result, and returns it with the intent that asked for it. */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>): Pair<T, Intent> {
        // Waits for the for-result start, then takes it off the queue, so the next call sees the
        // next start.
        assertTrue(AppDriver.waitUntil { shadowOf(from).peekNextStartedActivityForResult() != null })
        val asked = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(type.name, asked.component?.className)
        // Built from the asking intent, so the screen gets the extras the caller sent; the intent
        // is kept for handBack.
        return Robolectric.buildActivity(type, asked).setup().get() to asked
    }

    /** Hands [screen]'s result back to [from] once [screen] has closed. */
    private fun handBack(from: Activity, screen: Pair<Activity, Intent>) {
        assertTrue(AppDriver.waitUntil { screen.first.isFinishing })
        // Passing the asking intent lets Robolectric match the result to its request before
        // delivering code and data to [from].
        shadowOf(from).receiveResult(screen.second, shadowOf(screen.first).resultCode, shadowOf(screen.first).resultIntent)
    }

    /** The overview's price calendar, opened by a tap on the overview's price-calendar link, once it shows prices. */
    private fun calendar(): PriceCalendarActivity {
        val overview = overview()
        assertTrue(AppDriver.shows(overview, "Harbour View Hotel"))
        val link = overview.findViewById<TextView>(R.id.openPriceCalendarText)
        assertTrue(link.isShown && link.text.toString() == label(R.string.appRdCheckThePriceCalendar))
        AppDriver.tap(link)
        val calendar = AppDriver.next(overview, PriceCalendarActivity::class.java) ?: error("no price calendar")
        // The member's price of the cheapest room, 119 EUR a night, in the user's currency (USD)
        assertTrue(AppDriver.waitUntil { days(calendar).any { "128.52" in it } })
        return calendar
    }

    /** On the calendar, picks the special rate "Promotional code", then taps the code's card: the promo code screen opens, [code] is redeemed there. */
    private fun redeem(calendar: PriceCalendarActivity, code: String): Pair<PromotionalCodeActivity, Intent> {
        // The rates card starts the special rates screen for a result.
        AppDriver.tap(calendar.findViewById(R.id.priceCalendarFooterRatesCard))
        val rates = forResult(calendar, SpecialRatesActivity::class.java)
        val list = rates.first.window.decorView
        // tapText reports whether it tapped, so the wait retries until the row is there.
        assertTrue(AppDriver.waitUntil { AppDriver.tapText(list, "Promotional code") })
        // Its Apply button is below the list: the user scrolls down to it
        assertTrue(AppDriver.waitUntil {
            // When Apply isn't tapped yet, every scrollable node is scrolled 300 down, then the
            // wait tries again.
            AppDriver.tapText(list, label(R.string.chPromocodeApply)).also { tapped ->
                if (!tapped) AppDriver.nodes(list).forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f) }
            }
        })
        // After the rates screen closes, the calendar shows the promo code card tapped next.
        handBack(calendar, rates)
        val card = calendar.findViewById<View>(R.id.priceCalendarFooterCodeCard)
        assertTrue(AppDriver.waitUntil { card.isShown })
        AppDriver.tap(card)
        val promo = forResult(calendar, PromotionalCodeActivity::class.java)
        // The code is set straight into the input, not typed key by key.
        promo.first.findViewById<TextView>(R.id.promotionalCodeInput).text = code
        AppDriver.tap(promo.first.findViewById(R.id.promotionalCodeRedeemButton))
        // The promo screen isn't handed back here: a valid code lets the caller hand it back, an
        // invalid one is backed out of first.
        return promo
    }

    @Test
    fun `the overview's price calendar shows prices of the hotel, and for a promo code`() {
        val calendar = calendar()
        handBack(calendar, redeem(calendar, "SUMMER25"))
        // The calendar asks with the code (its card shows it) and gets the code's rate: 25 % off the public 119 EUR (128.52 USD)
        assertTrue(AppDriver.shows(calendar, "SUMMER25"))
        // 25 % off 128.52 is 96.39; the wait needs the new price present and the old one gone.
        assertTrue(AppDriver.waitUntil { days(calendar).any { "96.39" in it } && days(calendar).none { "128.52" in it } })
    }

    @Test
    fun `an invalid promo code is refused and the calendar keeps its prices`() {
        val calendar = calendar()
        val promo = redeem(calendar, "WINTER99")
        val refused = label(R.string.sbTheCodeIsNotValid)
        // The app's error dialog (a Compose window) tells why
        assertTrue(AppDriver.waitUntil { refused in AppDriver.windows().flatMap { AppDriver.composeTexts(it) } })
        // A refused code leaves the promo screen open.
        assertTrue(!promo.first.isFinishing)
        // Back closes it, and the calendar then receives its result as on a valid code.
        promo.first.onBackPressedDispatcher.onBackPressed()
        handBack(calendar, promo)
        assertTrue(AppDriver.waitUntil { days(calendar).any { "128.52" in it } })
        // The calendar keeps the public price, and the rejected code appears nowhere on it.
        assertTrue(days(calendar).none { "96.39" in it } && !AppDriver.texts(calendar.window.decorView).any { "WINTER99" in it })
    }

    /** The semantics nodes of the Compose screens in [a]'s window. */
    private fun nodes(a: Activity) = nodes(a.window.decorView)

    private fun nodes(root: View) = AppDriver.nodes(root, merged = false)

    /**
     * composeTexts gives a collection, so `in` needs a text equal to [text], not one that contains
     * it.
     */
    private fun composeShows(a: Activity, text: String) = AppDriver.waitUntil { text in AppDriver.composeTexts(a.window.decorView) }

    @Test
    fun `the gallery shows the hotel's photos and one opens in the zoom view`() {
        val overview = overview()
        assertTrue(AppDriver.shows(overview, "1/6"))
        AppDriver.tap(overview.findViewById(R.id.hotelCarouselCounter))
        val gallery = AppDriver.next(overview, ComposeActivity::class.java)!!
        // The tabs: each category with its count of photos
        for (text in listOf("Harbour View Hotel", "Hotel", "3", "Restaurants", "2")) assertTrue(text, composeShows(gallery, text))
        // Re-reads the nodes on each call, so the tile is found once the mosaic appears.
        val tile = { nodes(gallery).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "GalleryMosaicItem" } }
        assertTrue(AppDriver.waitUntil { tile() != null })
        // Runs the tile's click action directly; the !! fails the test if it has none.
        tile()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The zoom view: its photo counter and the photo's caption
        assertTrue(AppDriver.waitUntil { nodes(gallery).any { it.config.getOrNull(SemanticsProperties.TestTag) == "GalleryFullImageCounter" } })
        assertTrue(composeShows(gallery, "Lobby with harbour view"))
    }

    /**
     * A stand-in for what Google Play services' Maps module hands the Maps SDK on a phone (Robolectric
     * has none): every call answered, nothing drawn.
     */
    private fun maps(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.returnType) {
            // equals is true only for the same proxy; every other Boolean method answers false.
            Boolean::class.javaPrimitiveType -> method.name == "equals" && proxy === args?.get(0)
            // hashCode follows identity, consistent with equals; every other Int method answers 0.
            Int::class.javaPrimitiveType -> if (method.name == "hashCode") System.identityHashCode(proxy) else 0
            Float::class.javaPrimitiveType -> 0f
            Long::class.javaPrimitiveType -> 0L
            Double::class.javaPrimitiveType -> 0.0
            // Methods returning a String, toString among them, answer the interface's simple name.
            String::class.java -> type.simpleName
            else -> method.returnType.takeIf { it.isInterface }?.let(::maps)
        }
    }

    /** Makes the Google map of [a] ready, as the Maps module would: its factories set up, then the screen's OnMapReadyCallback called. */
    private fun mapReady(a: Activity) {
        // Each factory's set-up method is found by shape: static, void and one parameter; single()
        // fails if that shape isn't unique.
        for (factory in listOf(CameraUpdateFactory::class.java, BitmapDescriptorFactory::class.java)) {
            val setUp = factory.declaredMethods.single { Modifier.isStatic(it.modifiers) && it.returnType == Void.TYPE && it.parameterCount == 1 }
            // The set-up gets a proxy of its parameter's interface, so the factories' later calls
            // return proxies instead of failing.
            setUp.invoke(null, maps(setUp.parameterTypes[0]))
        }
        // Looked up again on each call, since the map view may not exist yet.
        val mapView = { AppDriver.find(a.window.decorView, MapView::class.java) }
        assertTrue(AppDriver.waitUntil { mapView() != null })
        // The MapView's DeferredLifecycleHelper field, read by reflection as it isn't public.
        val helper = MapView::class.java.declaredFields.single { DeferredLifecycleHelper::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(mapView())!!
        @Suppress("UNCHECKED_CAST")
        val waiting = helper.javaClass.declaredFields.single { it.type == List::class.java }.apply { isAccessible = true }.get(helper) as List<OnMapReadyCallback>
        // Waits until the screen has queued its callback.
        assertTrue(AppDriver.waitUntil { waiting.isNotEmpty() })
        val map = GoogleMap(maps(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)
        // A copy is iterated, so a callback that changes the list doesn't break the loop.
        waiting.toList().forEach { it.onMapReady(map) }
    }

    @Test
    fun `attractions list the points of interest near the hotel and a type filters them`() {
        val attractions = open(HotelAttractionsActivity::class.java) { navigateToHotelAttractions(HOTEL) }
        mapReady(attractions)
        // The POIs the list holds (its rows show each one's name)
        val pois = { (attractions.findViewById<RecyclerView>(R.id.attractionsRecyclerView).adapter as? PoisAdapter)?.currentList.orEmpty().map { it.name } }
        assertTrue(AppDriver.waitUntil { "Port Vell" in pois() && "Sagrada Familia" in pois() })
        assertTrue(AppDriver.shows(attractions, "Around the port"))
        val types = attractions.findViewById<ViewGroup>(R.id.filtersGridView)
        // The child of the filter grid whose texts include "Culture", or null while the grid is
        // still empty.
        val culture = { (0 until types.childCount).map { types.getChildAt(it) }.firstOrNull { "Culture" in AppDriver.texts(it) } }
        assertTrue(AppDriver.waitUntil { culture() != null })
        assertTrue(AppDriver.shows(attractions, "Landmarks"))
        AppDriver.tap(culture()!!)
        // After the filter, Sagrada Familia stays and Port Vell is gone.
        assertTrue(AppDriver.waitUntil { "Sagrada Familia" in pois() && "Port Vell" !in pois() })
    }
}
