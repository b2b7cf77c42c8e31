package com.fenleren.hotels.offers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.common.RouterImpl
import com.fenleren.hotels.discovery.ui.DiscoveryActivity
import com.fenleren.hotels.discovery.ui.DiscoveryStatus
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.offers.registrationofferdetail.view.RegistrationOfferDetailActivity
import com.fenleren.hotels.offers.singleofferdetail.view.SingleOfferDetailActivity
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.registered_offers.ui.RegisteredOffersActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Section F of the jobs (offers and promotions), from the Offers tab and the app's Router, against HotelBackend. */
@RunWith(RobolectricTestRunner::class)
class OffersJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppDriver.stopApp()

    private val host by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private fun composeShows(text: String): Boolean {
        val shown = AppDriver.waitUntil { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        if (!shown) println(compose.onAllNodes(isRoot()).printToString(maxDepth = 40))
        return shown
    }

    private fun composeTap(text: String) {
        assertTrue(composeShows(text))
        compose.onAllNodes(hasText(text, substring = true))[0].performClick()
        AppDriver.waitUntil(1) { false }
    }

    private fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: Activity, text: String) =
        AppDriver.waitUntil { texts(activity.window.decorView).any { text in it } }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        AppDriver.waitUntil(5) { shadowOf(from).peekNextStartedActivity() != null }
        return AppDriver.next(from, type) ?: error("${type.simpleName} not started: ${shadowOf(from).peekNextStartedActivity()}")
    }

    /** The main screen on its Offers tab, showing the back end's offers. */
    private fun offers(): MainActivity {
        online()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("EXTRA_OPEN_WITH_TAB", MenuItem.MenuPosition.Offers)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** A phone on line: its active network reaches the Internet. */
    private fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    private fun signIn() = runBlocking {
        online()
        GlobalContext.get().get<SignInService>().signIn("ana.garcia@mail.example", "Sunny-Beach-2026")
    }

    /** The code of the landing's slider offer with this title, as the app's offers service loads it (the card's id). */
    private fun offerCode(title: String): Int = runBlocking {
        online()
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

    @Test
    fun `a single-hotel offer opens its detail with the hotel`() {
        val main = offers()
        composeTap("Riverside spa days")
        val detail = next(main, SingleOfferDetailActivity::class.java)
        assertTrue(shows(detail, "Riverside spa days"))
    }

    @Test
    fun `a member registers for an offer and sees it among the registered offers`() {
        signIn()
        RouterImpl(host).navigateToRegisterOffer(offerCode("Register and save"))
        val registration = next(host, RegistrationOfferDetailActivity::class.java)
        assertTrue(shows(registration, "Register and save") && shows(registration, "6015"))
        registration.presenter.onRegisterClicked()
        assertTrue(AppDriver.waitUntil(5) { shadowOf(registration).peekNextStartedActivity() != null })
        RouterImpl(host).navigateToRegisteredOffers()
        next(host, RegisteredOffersActivity::class.java)
        assertTrue(composeShows("Register and save"))
    }

    @Test
    fun `the discovery page without a code asks the member for one`() {
        signIn()
        RouterImpl(host).navigateToDiscoveryLanding()
        val discovery = next(host, DiscoveryActivity::class.java)
        assertTrue(AppDriver.waitUntil { discovery.viewModel.state.value.status == DiscoveryStatus.NotValid })
    }
}
