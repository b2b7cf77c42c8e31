package com.fenleren.hotels.bookings

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.Choreographer
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.HostCalendar
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBookingService
import com.fenleren.hotels.bookings.adjustedbooking.view.AdjustedBookingSummaryActivity
import com.fenleren.hotels.bookings.bookingssummary.view.BookingsSummaryFragmentNew
import com.fenleren.hotels.bookings.cancelbooking.CancelBookingFragment
import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingService
import com.fenleren.hotels.bookings.cancelroom.view.CancelRoomFragment
import com.fenleren.hotels.bookings.missingbookings.view.MissingBookingsFragment
import com.fenleren.hotels.bookings.mybookings.interactor.GetMyBookingsService
import com.fenleren.hotels.bookings.root.BookingsFragment
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui.VoucherAdjustedBookingSummaryActivity
import com.fenleren.hotels.bookings_new.myBookings.view.MyBookingsFragment
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.common.CHECK_IN_CHECK_OUT_FORMAT_DATE
import com.fenleren.hotels.common.domain.enums.BookingCondition
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.searchbar.calendar.view.CalendarActivity
import com.fenleren.hotels.splash.view.SplashActivity
import com.fenleren.hotels.voucher.domain.VoucherService
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.util.Base64
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.funktionale.either.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate

/**
 * The "my bookings" jobs from the app's start (splash, main screen, Bookings tab), done as a user taps
 * them, against the back-end stand-in; what the user sees, or what the back end then holds, is checked.
 * Bookings of data/mybookings.json: Ana (member) R300001-R300004, guests Lena R300005, Jonas R300006,
 * Mia R300007 and Noor R300034 (three rooms), Max (member) R300035 (three rooms). The screen is tall, so that a summary shows all its sections without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MyBookingsJobsTest : AppTest() {

    /**
     * A frame each 16 ms, drawn only as the clock moves on (AppDriver.waitUntil moves it): the signed-in
     * list shows the digital-key tutorial, a Compose Popup, which polls its place on screen every frame
     * for as long as it shows, so a looper that ran frames until idle would never return. Compose's
     * frame dispatcher outlives a test on the main thread: a frame the previous test's screen still
     * awaited (dropped by Robolectric's reset) is asked for again, or Compose would wait for it forever.
     */
    @Before
    fun frames() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ShadowChoreographer.setPaused(true)
        val compose = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        if (ReflectionHelpers.getField(compose, "scheduledFrameDispatch")) {
            compose.choreographer.postFrameCallback(ReflectionHelpers.getField<Choreographer.FrameCallback>(compose, "dispatchCallback"))
        }
    }

    /** The screens this test opened, closed after it as the system would, so none of them draws on into the next test. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        AppDriver.waitUntil(1) { false }
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The right value, or a failure that tells the left one. */
    private fun <T> Either<DomainException, T>.value(): T = fold({ throw AssertionError(it.toString(), it) }, { it })

    /** Splash -> main screen -> Bookings tab, as a user taps it; the fragment the tab shows. */
    private fun <T : Fragment> bookingsTab(type: Class<T>): Pair<MainActivity, T> {
        val preferences = koin<PreferencesHelper>()
        preferences.saveSettingsPreferences(preferences.getSettingsPreferences().copy(firstLauncher = false))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().also { opened += it }.get()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().also { opened += it }.get()
        val tabs = { AppDriver.find(main.window.decorView, BottomNavigationView::class.java)?.menu }
        assertTrue(AppDriver.waitUntil { (tabs()?.size() ?: 0) == 5 })
        val item = (0 until 5).map { tabs()!!.getItem(it) }.first { it.title.toString() == "Bookings" }
        AppDriver.tap(main.findViewById<View>(item.itemId))
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.fragments.any(type::isInstance) })
        return main to type.cast(main.supportFragmentManager.fragments.first(type::isInstance))
    }

    /** The signed-in member's Bookings tab, once the list shows [first]. */
    private fun memberList(first: String = "Harbour View Hotel"): MainActivity {
        AppDriver.online()
        AppDriver.signIn()
        val (main, _) = bookingsTab(MyBookingsFragment::class.java)
        assertTrue(seen(main, first))
        return main
    }

    /** What the user reads on [main]'s screen: the Compose texts of every window, then the views' texts. */
    private fun screen(main: MainActivity): List<String> = windows(main).flatMap { AppDriver.composeTexts(it) + AppDriver.texts(it) }

    private fun seen(main: MainActivity, text: String) = AppDriver.waitUntil { screen(main).any { text in it } }

    /** Taps what shows [text] (on any of the app's windows, as a dialog or sheet may hold it). */
    private fun tap(main: MainActivity, text: String) =
        assertTrue("no '$text' to tap in ${screen(main)}", AppDriver.waitUntil { windows(main).any { AppDriver.tapText(it, text) } })

    private fun windows(main: MainActivity): List<View> =
        listOf<View>(main.window.decorView) + AppDriver.windows()
            .filter { it !== main.window.decorView && generateSequence(it.context) { c -> (c as? ContextWrapper)?.baseContext }.any { c -> c === main } }

    /** Types [text] into the first text field under [root], as the keyboard would. */
    private fun type(root: View, text: String): Boolean {
        val field = AppDriver.nodes(root)
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }

    /**
     * Opens [hotel]'s card until it shows [button]: a tap while the list still reloads (the tab's first
     * page is asked for twice) is undone by the reload, as on a phone.
     */
    private fun open(main: MainActivity, hotel: String, button: String) = assertTrue("no '$button' in ${screen(main)}",
        AppDriver.waitUntil { button in screen(main) || (windows(main).any { AppDriver.tapText(it, hotel) } && AppDriver.waitUntil(2) { button in screen(main) }) })

    /** Taps the Compose element tagged [tag] under [root]. */
    private fun tapTag(root: View, tag: String): Boolean {
        val node = AppDriver.nodes(root)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsActions.OnClick) != null } ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }

    /** Types a guest's names and booking number into the find-your-reservation form. */
    private fun fill(main: MainActivity, first: String, last: String, id: String) =
        mapOf(R.id.firstNameTextInput to first, R.id.lastNameTextInput to last, R.id.bookingNumberTextInput to id)
            .forEach { (field, text) -> AppDriver.find(main.findViewById(field), EditText::class.java)!!.setText(text) }

    /** A guest's booking summary: the Bookings tab signed out, searched by name and number. */
    private fun guestSummary(first: String, last: String, id: String): MainActivity {
        AppDriver.online()
        val (main, _) = bookingsTab(BookingsFragment::class.java)
        // The form opens on the first name, with no error before anything is typed.
        assertTrue(AppDriver.waitUntil { main.findViewById<View>(R.id.firstNameTextInput).hasFocus() })
        assertFalse(screen(main).contains("THIS IS REQUIRED"))
        fill(main, first, last, id)
        AppDriver.tap(main.findViewById(R.id.searchButton))
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.fragments.any { it is BookingsSummaryFragmentNew } })
        return main
    }

    /** [type] opened with [intent] (an intent the app started), resumed in front of [main]'s screens. */
    private fun <T : Activity> screen(type: Class<T>, intent: Intent): T {
        opened.filter { it.get() is MainActivity }.forEach { it.pause() }
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    /** The screen of [type] that [main] starts next; once it is left, [main] resumes (and its summary reloads). */
    private fun <T : Activity> next(main: MainActivity, type: Class<T>): T {
        assertTrue(AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return screen(type, intent)
    }

    /** Ticks the conditions and confirms the adjusted booking; the app closes that screen and the summary shows again. */
    private fun confirm(adjusted: Activity) {
        listOf(R.id.checkRateDetails, R.id.checkPrivacyPolicy).forEach { AppDriver.tap(AppDriver.find(adjusted.findViewById(it), CheckBox::class.java)!!) }
        AppDriver.tap(adjusted.findViewById(R.id.summaryMakeNewReservationButton))
        assertTrue(AppDriver.waitUntil { adjusted.isFinishing })
        opened.filter { it.get() is MainActivity }.forEach { it.resume() }
    }

    /** The booking's summary, as the member opens it: its card, then "manage reservation". */
    private fun summary(hotel: String = "Harbour View Hotel"): MainActivity = memberList(hotel).also { main ->
        open(main, hotel, "Manage reservation")
        tap(main, "Manage reservation")
        assertTrue(seen(main, "See price summary"))
    }

    /** What the booking's price summary page shows, opened from the booking's summary once that reads the total [total]. */
    private fun pricePage(main: MainActivity, total: String): List<String> {
        assertTrue(AppDriver.waitUntil { listOf("Total", total) in screen(main).windowed(2) })
        tap(main, "See price summary")
        assertTrue(AppDriver.waitUntil { listOf("Total price", total) in screen(main).windowed(2) })
        return screen(main)
    }

    @Test
    fun `a member sees the upcoming, past and cancelled bookings`() {
        val main = memberList()
        assertTrue(screen(main).containsAll(listOf("Riverside Hotel", "Harbour View Hotel")))
        tap(main, "Past")
        assertTrue(seen(main, "Old Quarter Suites"))
        tap(main, "Cancelled")
        assertTrue(seen(main, "Park Side Hotel"))
        assertFalse(screen(main).contains("Harbour View Hotel"))
    }

    @Test
    fun `a guest finds the booking by name and number, and by the e-mailed link`() {
        val main = guestSummary("Lena", "Novak", "R300005")
        assertTrue(seen(main, "Reservation number: R300005"))

        val token = Base64.getUrlEncoder().encodeToString("""{"firstName":"Lena","lastName":"Novak","bookingId":"R300005"}""".toByteArray())
        var condition: BookingCondition? = null
        val detail = runBlocking { koin<GetMyBookingsService>().getBookingRequest(token) { _, c -> condition = c } }
        assertEquals("R300005", detail.value().bookingId)
        assertEquals(BookingCondition.ONGOING, condition)
    }

    @Test
    fun `the summary of a booking at a hotel of no sub-brand opens`() {
        val main = guestSummary("Ana", "Garcia", "R300004")
        assertTrue(seen(main, "Reservation number: R300004") && seen(main, "Park Side Hotel"))
    }

    @Test
    fun `a member finds a missing reservation, links it to the account and then finds it in the list`() {
        val main = memberList()
        assertFalse(screen(main).contains("Park Side Hotel"))
        tap(main, "Can't find your reservation?")
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.fragments.any { it is MissingBookingsFragment } })
        fill(main, "Noor", "Dahl", "R300034")
        AppDriver.tap(main.findViewById(R.id.findReservationButton))
        assertTrue(seen(main, "Reservation number: R300034"))
        tap(main, "Link your reservation")
        assertTrue(seen(main, "Reservation linked"))
        // Back from the summary and the search to the list.
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        assertTrue(seen(main, "Park Side Hotel"))
    }

    @Test
    fun `the summary shows the booking and the price of the stay`() {
        val main = summary()
        assertTrue(screen(main).containsAll(listOf("Reservation number: R300001", "€ 588", "Ana Garcia", "3 nights")))
        tap(main, "See price summary")
        assertTrue(seen(main, "Average nightly rate excluding taxes € 196"))
        assertTrue(screen(main).containsAll(listOf("Price for room 1", "Total price", "€ 588")))
    }

    @Test
    fun `a guest picks new dates on the calendar, sees them and the new price of every room, and dates in the past are refused`() {
        val main = guestSummary("Noor", "Dahl", "R300034")
        val request = BookingRequest("Noor", "Dahl", "R300034")
        val before = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(request) }.value()
        tap(main, "Modify dates")
        val asked = shadowOf(main).nextStartedActivityForResult!!.intent
        val calendar = screen(CalendarActivity::class.java, asked)
        val checkIn = LocalDate.now().plusDays(25)
        // The calendar opens on the booking's dates: the user picks the new ones once they show.
        val shows = { date: LocalDate -> calendar.findViewById<TextView>(R.id.checkInDateInputTv).text.toString() == date.formatPattern("E dd, LLL yyyy") }
        assertTrue(AppDriver.waitUntil { shows(before.stay.checkInDate) })
        AppDriver.tapDay(calendar.window.decorView, checkIn)
        assertTrue(AppDriver.waitUntil { shows(checkIn) })
        AppDriver.tapDay(calendar.window.decorView, checkIn.plusDays(2))
        assertTrue(AppDriver.waitUntil { calendar.findViewById<View>(R.id.applyButton).isEnabled })
        AppDriver.tap(calendar.findViewById(R.id.applyButton))
        assertTrue(AppDriver.waitUntil { calendar.isFinishing })
        shadowOf(main).receiveResult(asked, shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent)

        val adjusted = next(main, AdjustedBookingSummaryActivity::class.java)
        // Three rooms of one night at € 209, now of two nights each.
        val price = before.priceSummary!!.totalWithTax!!.copy(amount = 1254f)
        assertEquals(627f, before.priceSummary!!.totalWithTax!!.amount)
        assertTrue(AppDriver.shows(adjusted, price.format()))
        assertTrue(listOf(checkIn, checkIn.plusDays(2)).all { AppDriver.shows(adjusted, it.formatPattern(CHECK_IN_CHECK_OUT_FORMAT_DATE)) })
        // The number stands alone in its block, a flexible rate shows no prepaid notice, the pay line reads as words,
        // and each rate's total stands clear of its arrow (16dp, 8dp from the total).
        assertEquals(listOf("R300034", "Reservation number"), AppDriver.texts(adjusted.findViewById(R.id.adjustedBookingSummaryReservationNumber)))
        assertFalse(adjusted.findViewById<View>(R.id.modifyPrepaidLabel).isShown)
        assertTrue(AppDriver.shows(adjusted, "Your reservation will cost ${price.format()}: you will have to pay ${before.priceSummary!!.totalWithTax!!.format()} more"))
        val rates = AppDriver.nodes(adjusted.findViewById(R.id.priceSummaryComposeView), merged = false).filter { SemanticsActions.OnClick in it.config }
        val dp = adjusted.resources.displayMetrics.density
        assertTrue(rates.size == 2 && rates.all { it.boundsInRoot.right - it.children.last().boundsInRoot.right >= 24 * dp })
        confirm(adjusted)
        // The summary counts the nights of the new dates.
        assertTrue(seen(main, "2 nights"))
        val stay = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(request) }.value().stay
        assertEquals(checkIn to checkIn.plusDays(2), stay.checkInDate to stay.checkOutDate)

        val service = koin<AdjustedBookingService>()
        val guest = Guest("Ana", "Garcia", null, null)
        val past = LocalDate.now().minusDays(2)
        assertTrue(runBlocking { service.modifyBookingDates("R300001", ModifyBookingDates(guest, past, past.plusDays(1), commit = false)) }.isLeft())
    }

    @Test
    fun `a guest cancels one room, and a non-refundable booking can't be cancelled`() {
        val main = guestSummary("Mia", "Berg", "R300007")
        assertTrue(seen(main, "Rooms 2, Adults 2") && "€ 220" in screen(main))
        // A 10 % voucher on both rooms (€ 22 off).
        val booked = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(BookingRequest("Mia", "Berg", "R300007")) }.value()
        runBlocking { koin<VoucherService>().applyVoucherToBooking(AdjustVoucherInfo(booked, "VCH-ANA-10"), commit = true) }.value()
        tap(main, "Cancel room")
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.fragments.any { it is CancelRoomFragment } })
        assertTrue(seen(main, "If you continue, you will cancel 1 of the 2 rooms of this reservation"))
        AppDriver.tap(main.findViewById(R.id.confirmCancelButton))
        assertTrue(seen(main, "CR300007-1"))
        assertTrue(seen(main, "You have cancelled 1 of the 2 rooms of your reservation. We have sent a confirmation e-mail to"))
        // The summary then counts the room still booked, in its stay and its price (one room of one night at € 110, less the voucher's 10 %).
        AppDriver.tap(main.findViewById(R.id.seeBookingSummaryButton))
        assertTrue(seen(main, "Rooms 1, Adults 1"))
        assertTrue("You save € 11" in screen(main) && "€ 220" !in screen(main))
        // Its price summary page: the room's subtotal, the voucher's saving on it, and the subtotal less it, which is the total.
        val page = pricePage(main, "€ 99")
        assertTrue(page.toString(), page.windowed(2).containsAll(listOf(listOf("Subtotal", "€ 110"), listOf("10% off your next stay", "-€ 11"), listOf("Subtotal", "€ 99"))))
        val detail = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(BookingRequest("Mia", "Berg", "R300007")) }.value()
        assertEquals(listOf("R300007-2" to "CONFIRMED"), detail.rooms.map { it.reservationId to it.stayStatus.uppercase() })
        assertTrue(runBlocking { koin<CancelBookingService>().cancelBooking("R300002", "DEBERRS", null, "Ana", "Garcia") }.isLeft())
    }

    @Test
    fun `a member cancels two rooms of a booking one after the other`() {
        AppDriver.online()
        AppDriver.signIn("max.weber@mail.example", "Quiet-River-77")
        val (main, _) = bookingsTab(MyBookingsFragment::class.java)
        open(main, "Riverside Hotel", "Manage reservation")
        tap(main, "Manage reservation")
        // Each cancellation from the summary that the previous one's confirmation opens: the cancel screen is used again, for the room now given.
        for ((left, room) in listOf(3 to "R300035-1", 2 to "R300035-2")) {
            tap(main, "Cancel room")
            assertTrue(seen(main, "If you continue, you will cancel 1 of the $left rooms of this reservation"))
            AppDriver.tap(main.findViewById(R.id.confirmCancelButton))
            assertTrue(seen(main, "C$room") && seen(main, "You have cancelled 1 of the $left rooms of your reservation"))
            AppDriver.tap(main.findViewById(R.id.seeBookingSummaryButton))
            assertTrue(seen(main, "Rooms ${left - 1}, Adults ${left - 1}"))
        }
        val detail = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(BookingRequest("Max", "Weber", "R300035")) }.value()
        assertEquals(listOf("R300035-3" to "CONFIRMED"), detail.rooms.map { it.reservationId to it.stayStatus.uppercase() })
    }

    @Test
    @Config(qualifiers = "h2400dp") // the cancel action is the summary's last item
    fun `a guest cancels a one-room booking from its summary`() {
        val main = guestSummary("Eva", "Holm", "R300008")
        tap(main, "Cancel reservation")
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.fragments.any { it is CancelBookingFragment } })
        assertTrue(seen(main, "If you continue, you will cancel this reservation"))
        AppDriver.tap(main.findViewById(R.id.confirmCancelButton))
        assertTrue(seen(main, "CR300008"))
        assertTrue(seen(main, "Your reservation has been cancelled. We have sent a confirmation e-mail to"))
        val detail = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(BookingRequest("Eva", "Holm", "R300008")) }.value()
        assertEquals(listOf("CANCELLED"), detail.rooms.map { it.stayStatus.uppercase() })
    }

    @Test
    fun `a member saves a special request, adds a voucher on the summary and removes it`() {
        val main = summary()
        tap(main, "Other comments")
        // The text field takes the focus shortly after it opens; the user types once it has it.
        assertTrue(AppDriver.waitUntil { windows(main).any { root -> AppDriver.nodes(root).any { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.Focused) == true } } })
        assertTrue(AppDriver.waitUntil { windows(main).any { type(it, "Late arrival") } })
        tap(main, "SAVE")
        assertTrue(seen(main, "1 special request"))
        val request = BookingRequest("Ana", "Garcia", "R300001")
        val detail = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(request) }.value()
        assertEquals("Late arrival", detail.rooms[0].comments)

        tap(main, "Add promocode")
        assertTrue(AppDriver.waitUntil { screen(main).let { texts -> texts.any { it.equals("Apply", ignoreCase = true) } && "See price summary" !in texts } })
        assertTrue(AppDriver.waitUntil { windows(main).any { type(it, "VCH-ANA-10") } })
        // The button sends the code of the screen's last drawing: the user sees the code in the field first.
        assertTrue(AppDriver.waitUntil { windows(main).any { root -> AppDriver.nodes(root).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "VCH-ANA-10" } } })
        tap(main, "Apply")
        val adding = next(main, VoucherAdjustedBookingSummaryActivity::class.java)
        val discounted = detail.priceSummary!!.totalWithTax!!.let { it.copy(amount = it.amount!! * 0.9f) }
        assertTrue(AppDriver.shows(adding, discounted.format()))
        // The price summary, its total at the right, keeps the screen's margin, as does the voucher above it.
        val prices = adding.findViewById<View>(R.id.priceSummaryCustomView)
        val margin = 16 * adding.resources.displayMetrics.density
        assertTrue(prices.right <= (prices.parent as View).width - margin)
        val voucher = adding.findViewById<View>(R.id.voucher_module_composable)
        assertTrue(voucher.left >= margin && voucher.right <= (voucher.parent as View).width - margin)
        // The rooms keep their price: the subtotal, less the voucher's 10 %, is the total.
        val rows = AppDriver.texts(prices)
        val saving = detail.priceSummary!!.totalWithTax!!.let { it.copy(amount = it.amount!! * 0.1f) }
        assertTrue(rows.toString(), rows.windowed(2).containsAll(listOf(listOf("Subtotal", detail.priceSummary!!.totalWithTax!!.format()), listOf("Total price", discounted.format())))
            && "-" + saving.format() in rows)
        confirm(adding)
        assertEquals("VCH-ANA-10", runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(request) }.value().voucher?.code)
        // Its price summary page: the rooms' subtotal, the voucher's saving under its name, and the subtotal less it, which is the total.
        val full = detail.priceSummary!!.totalWithTax!!.format()
        val page = pricePage(main, discounted.format())
        assertTrue(page.toString(), page.windowed(2).containsAll(listOf(listOf("Subtotal", full), listOf("10% off your next stay", "-" + saving.format()), listOf("Subtotal", discounted.format()))))
        main.onBackPressedDispatcher.onBackPressed()

        tap(main, "Delete")
        val removing = next(main, VoucherAdjustedBookingSummaryActivity::class.java)
        assertTrue(AppDriver.shows(removing, detail.priceSummary!!.totalWithTax!!.format()))
        confirm(removing)
        assertEquals(null, runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(request) }.value().voucher)
        val after = pricePage(main, full)
        assertFalse(after.toString(), listOf("Subtotal", discounted.format()) in after.windowed(2) || "-" + saving.format() in after)
    }

    @Test
    fun `a member's booking reads its child's age, and a room's new guest gets the fields of guest 2`() {
        val main = summary("Riverside Hotel")
        assertTrue(screen(main).contains("Rooms 2, Adults 3, Children 1 (Age: 7)"))
        tap(main, "Guests")
        tap(main, "Additional guest")
        assertTrue(seen(main, "Guest 2 first name") && screen(main).contains("Guest 2 last name"))
    }

    @Test
    fun `online check-in opens the day before arrival`() {
        val main = guestSummary("Jonas", "Lind", "R300006")
        tap(main, "Available")
        assertTrue(AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!, page.dataString!!.contains("online-check-in?ociId="))
    }

    @Test
    fun `a member explores the hotel, gets the invoice, the wallet pass and the stay in the calendar`() {
        val main = memberList()
        open(main, "Harbour View Hotel", "Explore our hotel")
        tap(main, "Explore our hotel")
        assertTrue(seen(main, "Nearby attractions"))
        assertTrue(screen(main).contains("Hotel services"))
        main.onBackPressedDispatcher.onBackPressed()
        tap(main, "Past")
        open(main, "Old Quarter Suites", "Receive invoice")
        tap(main, "Receive invoice")
        assertTrue(seen(main, "Invoice sent"))
        tap(main, "Active")
        open(main, "Harbour View Hotel", "Manage reservation")
        tap(main, "Manage reservation")
        assertTrue(seen(main, "See price summary"))
        assertTrue(AppDriver.waitUntil { windows(main).any { tapTag(it, "BookingSummaryHeaderMenu") } && AppDriver.waitUntil(2) { "Add to wallet" in screen(main) } })
        tap(main, "Add to wallet")
        assertTrue(AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val save = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "application/vnd.apple.pkpass", save.action to save.type)
        // The same menu puts the stay in the phone's calendar.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR)
        assertTrue(AppDriver.waitUntil { windows(main).any { tapTag(it, "BookingSummaryHeaderMenu") } && AppDriver.waitUntil(2) { "Add to calendar" in screen(main) } })
        tap(main, "Add to calendar")
        assertTrue(AppDriver.waitUntil { HostCalendar.events.any { it.getAsString(android.provider.CalendarContract.Events.TITLE) == "Stay at Harbour View Hotel" } })
    }
}
