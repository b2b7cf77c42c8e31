/*
 * Opens the room display for a hotel code, with search preferences and a search type in its
 * intent, and waits for the room list. It then checks the rate-conditions dialog, the
 * free-cancellation filter, and member and offer prices. rooms() builds the screen and blocks
 * until a standard room is listed. firstRoomRates() expands the first room into a map of rate
 * views by name. shown() waits for a dialog fragment of a given class to be laid out. Native
 * graphics mode and the tall h2000dp window are in place for the screenshots the tests take.
 */
package com.fenleren.hotels.roomdisplay

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.view.components.RateDetailConditionsDialog
import com.fenleren.hotels.roomdisplay.root.presentation.view.EXTRA_SEARCH_PREFERENCES
import com.fenleren.hotels.roomdisplay.root.presentation.view.EXTRA_SEARCH_TYPE
import com.fenleren.hotels.roomdisplay.root.presentation.view.RateView
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RoomDisplayFilterOption
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RoomDisplayFiltersSheet
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate

/** The room display's jobs, from the screen a search opens for a hotel, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
class RoomDisplayJobsTest : AppTest() {

    /**
     * A getter, so each use asks ApplicationProvider for the context afresh.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit makes a new instance per test, so each test's check-in date is 20 days after the day
     * it runs.
     */
    private val checkIn = LocalDate.now().plusDays(20)

    /** The room display of [hotel] for two nights, as a search of [type] opens it, once its rooms show. */
    private fun rooms(hotel: String, type: RateSearchType = RateSearchType.Lowest): RoomDisplayActivity {
        // Sets the driver online before the screen loads its rooms.
        AppDriver.online()
        // The search type supplies both the special rate id and the promo code; the stay is
        // check-in plus two nights.
        val search = SearchPreferences(specialRateId = type.id, checkInDate = checkIn, checkOutDate = checkIn.plusDays(2), promotionalCode = type.castedRateCode)
        // The casts pick the Parcelable and Serializable putExtra overloads for the two extras.
        val intent = Intent(app, RoomDisplayActivity::class.java).putExtra("extra_hotel_code", hotel)
            .putExtra(EXTRA_SEARCH_TYPE, type as Parcelable).putExtra(EXTRA_SEARCH_PREFERENCES, search as Serializable)
        val rooms = Robolectric.buildActivity(RoomDisplayActivity::class.java, intent).setup().get()
        val list = rooms.findViewById<RecyclerView>(R.id.roomRecyclerView)
        // Waits for "Standard room" in the list and for the list to have a height. On failure the
        // message holds every text on the screen.
        assertTrue(AppDriver.texts(rooms.window.decorView).toString(), AppDriver.waitUntil { "Standard room" in AppDriver.texts(list) && list.height > 0 })
        return rooms
    }

    /** The first room's rates, by name, once the user asks for its other rates. */
    private fun firstRoomRates(rooms: RoomDisplayActivity): Map<String, RateView> {
        val list = rooms.findViewById<RecyclerView>(R.id.roomRecyclerView)
        // Taps the first see-more-rates button in the list, which is the first room's.
        AppDriver.tap(AppDriver.all(list, TextView::class.java).first { it.id == R.id.seeMoreRatesButton })
        // A lambda re-read on each call. If two rates share a name, associateBy keeps the last.
        val rates = { AppDriver.all(list, RateView::class.java).associateBy { it.findViewById<TextView>(R.id.rateNameTextView).text.toString() } }
        // More than one rate shown means the expansion took effect.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.waitUntil { rates().size > 1 })
        return rates()
    }

    /** The dialog or sheet of [type] that [rooms] shows, once its view is laid out. */
    private fun <T : DialogFragment> shown(rooms: RoomDisplayActivity, type: Class<T>): T {
        // Returns null until a fragment of that class exists and its view has been laid out.
        val dialog = { rooms.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.takeIf { it.view?.isLaidOut == true } }
        assertTrue(AppDriver.waitUntil { dialog() != null })
        return dialog()!!
    }

    @Test
    fun `a guest reads a rate's conditions with its cancellation policy`() {
        val rooms = rooms("ESBCNHV")
        // The tap goes to the details touch area of the rate named "Flexible rate".
        AppDriver.tap(firstRoomRates(rooms).getValue("Flexible rate").findViewById(R.id.rateViewRateDetailsTouchArea))
        val dialog = shown(rooms, RateDetailConditionsDialog::class.java)
        AppDriver.screenshot(dialog.requireDialog().window!!.decorView, "room-display-rate-conditions")
        val body = dialog.requireView().findViewById<View>(R.id.rateDetailsView)
        // The body view must span the whole width of the dialog's view.
        assertTrue("${body.width} of ${dialog.requireView().width}", body.width == dialog.requireView().width)
        val policy = dialog.requireView().findViewById<TextView>(R.id.cancellationPoliciesTextView)
        // The cancellation policy must be visible, start with the free-cancellation wording and
        // contain "charged: ".
        assertTrue(policy.text.toString(), policy.isShown && policy.text.startsWith("Free cancellation until the day before arrival") && "charged: " in policy.text)
    }

    @Test
    fun `a guest keeps the rates with free cancellation by the filter's word`() {
        val rooms = rooms("ESBCNHV")
        val list = rooms.findViewById<RecyclerView>(R.id.roomRecyclerView)
        // Before filtering, the list must include a non-refundable rate.
        assertTrue(AppDriver.texts(list).toString(), "Non-refundable rate" in AppDriver.texts(list))
        AppDriver.tap(rooms.findViewById(R.id.rdFilters))
        val sheet = shown(rooms, RoomDisplayFiltersSheet::class.java)
        AppDriver.screenshot(sheet.requireDialog().window!!.decorView, "room-display-filters")
        val texts = AppDriver.texts(sheet.requireView())
        assertTrue(texts.toString(), "Filters" in texts)
        // single fails if no option, or more than one, has a first text starting with "Free
        // cancellation".
        val option = AppDriver.all(sheet.requireView(), RoomDisplayFilterOption::class.java).single { AppDriver.texts(it).first().startsWith("Free cancellation") }
        // Turns the option's switch on and then taps the sheet's apply button.
        AppDriver.tap(option.findViewById<SwitchCompat>(R.id.rdFilterOptionSwitch))
        AppDriver.tap(sheet.requireView().findViewById(R.id.rdFilterCTA))
        // After filtering, the non-refundable rate must be gone and a free-cancellation text must
        // remain.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.waitUntil { AppDriver.texts(list).let { shown -> "Non-refundable rate" !in shown && shown.any { it.startsWith("Free cancel") } } })
    }

    @Test
    fun `a signed-in member sees the member rate and an offer's code lowers the rates`() {
        AppDriver.signIn()
        // A Pac search carries the offer's code into the preferences through castedRateCode.
        val rooms = rooms("DEBERRS", RateSearchType.Pac("RIVER15"))
        AppDriver.screenshot(rooms, "room-display-member-offer")
        val rates = firstRoomRates(rooms)
        assertTrue(rates.keys.toString(), "Member rate" in rates)
        // The flexible rate shows its price struck through and the offer's price, 15 % below it.
        val prices = AppDriver.texts(rates.getValue("Flexible rate")).filter { it.startsWith("$ ") }
        // Each price like "$ 200.00 ..." becomes 200.0, and the values are sorted high to low; the
        // destructuring takes the first two.
        val (was, now) = prices.map { it.removePrefix("$ ").substringBefore(' ').toDouble() }.sortedDescending()
        // With the struck price at 200.0 the offer price must be 170.0, within 0.01.
        assertEquals(prices.toString(), was * 0.85, now, 0.01)
    }
}
