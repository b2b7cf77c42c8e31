package com.fenleren.hotels.bookings

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBookingService
import com.fenleren.hotels.bookings.bookingssummary.view.BookingsSummaryFragmentNew
import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingService
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStage
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStatus
import com.fenleren.hotels.bookings.missingbookings.domain.MissingBookingsService
import com.fenleren.hotels.bookings.mybookings.interactor.GetMyBookingsService
import com.fenleren.hotels.bookings.root.BookingsFragment
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.domain.ModifyBookingInput
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsService
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.enums.BookingCondition
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.splash.view.SplashActivity
import com.fenleren.hotels.voucher.domain.VoucherService
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.util.Base64
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.funktionale.either.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.threeten.bp.LocalDate

/**
 * The "my bookings" jobs from the app's start (splash, main screen, Bookings tab) or through the
 * services that the running app's Koin builds, against the back-end stand-in. Each test uses its
 * own booking of data/mybookings.json: Ana (member) R300001-R300004, guests Lena R300005 and Jonas R300006.
 */
@RunWith(RobolectricTestRunner::class)
class MyBookingsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
        }
    }

    /** A frame each 16 ms, as on a phone: the screens' endless loading animations then leave the looper idle between frames. */
    @Before
    fun frames() = ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))

    /** A network that reaches the internet, as on a phone (offline, the app reads bookings from its cache). */
    private fun online() {
        val network = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
    }

    @After
    fun tearDown() = AppDriver.stopApp()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The right value, or a failure that tells the left one. */
    private fun <T> Either<DomainException, T>.value(): T = fold({ throw AssertionError(it.toString(), it) }, { it })

    private fun signIn() = assertTrue(runBlocking { koin<SignInService>().signIn("ana.garcia@mail.example", "Sunny-Beach-2026") }.isRight())

    /** Splash -> main screen -> Bookings tab, as a user taps it; the fragment the tab shows. */
    private fun <T : Fragment> bookingsTab(type: Class<T>): Pair<MainActivity, T> {
        val preferences = koin<PreferencesHelper>()
        preferences.saveSettingsPreferences(preferences.getSettingsPreferences().copy(firstLauncher = false))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val main = AppDriver.next(splash, MainActivity::class.java)!!
        val tabs = { AppDriver.find(main.window.decorView, BottomNavigationView::class.java)?.menu }
        assertTrue(AppDriver.waitUntil { (tabs()?.size() ?: 0) == 5 })
        val item = (0 until 5).map { tabs()!!.getItem(it) }.first { it.title.toString() == "Bookings" }
        AppDriver.tap(main.findViewById<View>(item.itemId))
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.fragments.any(type::isInstance) })
        return main to type.cast(main.supportFragmentManager.fragments.first(type::isInstance))
    }

    @Test
    fun `a member sees the upcoming, past and cancelled bookings`() {
        signIn()
        val service = koin<MyBookingsService>()
        val ids = listOf(service::getFuturesBookings, service::getPastBookings, service::getCancelledBookings)
            .map { load -> runBlocking { load(BookingType.PERSONAL, ProgramType.B2C, true, 10) }.value().map { it.bookingId } }
        assertEquals(listOf(listOf("R300002", "R300001"), listOf("R300003"), listOf("R300004")), ids)
    }

    @Test
    fun `a guest finds the booking by name and number, and by the e-mailed link`() {
        online()
        val (main, fragment) = bookingsTab(BookingsFragment::class.java)
        fragment.presenter.onSearchButtonClicked("Lena", "Novak", "R300005")
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.fragments.any { it is BookingsSummaryFragmentNew } })

        val token = Base64.getUrlEncoder().encodeToString("""{"firstName":"Lena","lastName":"Novak","bookingId":"R300005"}""".toByteArray())
        var condition: BookingCondition? = null
        val detail = runBlocking { koin<GetMyBookingsService>().getBookingRequest(token) { _, c -> condition = c } }
        assertEquals("R300005", detail.value().bookingId)
        assertEquals(BookingCondition.ONGOING, condition)
    }

    @Test
    fun `a member links a guest reservation to the account`() {
        signIn()
        val request = BookingRequest("Lena", "Novak", "R300005")
        val booking = runBlocking { koin<MissingBookingsService>().getBooking(request) }.value()
        val summary = koin<BookingSummaryServiceNew>()
        assertTrue(runBlocking { summary.linkReservation(ModifyBookingInput(booking.bookingId, booking.rooms[0])) }.isRight())
        val linked = runBlocking { summary.getBookingDetail(request) }.value()
        assertEquals("6015000000000011", linked.rooms[0].mainGuest.rewardsNumber)
    }

    @Test
    fun `the summary shows the hotel and the price of the stay`() {
        signIn()
        val summary = koin<BookingSummaryServiceNew>()
        val detail = runBlocking { summary.getBookingDetail(BookingRequest("Ana", "Garcia", "R300001")) }.value()
        assertEquals(3 * 196f, detail.priceSummary?.totalWithTax?.amount)
        val hotel = runBlocking { summary.getBookingSummary(detail.stay.hotelCode, summary.getUserTier()) }.value()
        assertEquals("Harbour View Hotel", hotel.hotelInfo.name)
    }

    @Test
    fun `new dates are priced against the booking, and dates in the past are refused`() {
        val service = koin<AdjustedBookingService>()
        val guest = Guest("Ana", "Garcia", null, null)
        val checkIn = LocalDate.now().plusDays(12)
        val hash = runBlocking { service.modifyBookingDates("R300001", ModifyBookingDates(guest, checkIn, checkIn.plusDays(4), commit = false)) }.value()
        val adjusted = runBlocking { service.getAdjustedBookings(hash) }.value()
        assertEquals(196f, adjusted.priceDiffModifyDate)
        val past = LocalDate.now().minusDays(2)
        assertTrue(runBlocking { service.modifyBookingDates("R300001", ModifyBookingDates(guest, past, past.plusDays(1), commit = false)) }.isLeft())
    }

    @Test
    fun `a guest cancels one room, and a non-refundable booking can't be cancelled`() {
        val service = koin<CancelBookingService>()
        val room = runBlocking { service.cancelBooking("R300006", "DEBERRS", "R300006-2", "Jonas", "Lind") }
        assertTrue(room.isRight())
        val detail = runBlocking { koin<BookingSummaryServiceNew>().getBookingDetail(BookingRequest("Jonas", "Lind", "R300006")) }.value()
        assertEquals(listOf("CONFIRMED", "CANCELLED"), detail.rooms.map { it.stayStatus.uppercase() })
        assertTrue(runBlocking { service.cancelBooking("R300002", "DEBERRS", null, "Ana", "Garcia") }.isLeft())
    }

    @Test
    fun `a member's special request is saved and a voucher is priced on the booking`() {
        signIn()
        val summary = koin<BookingSummaryServiceNew>()
        val request = BookingRequest("Ana", "Garcia", "R300001")
        val detail = runBlocking { summary.getBookingDetail(request) }.value()
        val input = ModifyBookingInput(detail.bookingId, detail.rooms[0]).copy(comments = "Late arrival")
        assertTrue(runBlocking { summary.modifyBooking(input) }.isRight())
        assertEquals("Late arrival", runBlocking { summary.getBookingDetail(request) }.value().rooms[0].comments)

        val vouchers = koin<VoucherService>()
        val priced = runBlocking { vouchers.applyVoucherToBooking(AdjustVoucherInfo(detail, "VCH-ANA-10"), commit = false) }.value()
        assertEquals(0.9f * 3 * 196f, priced.priceSummary.totalWithTax?.amount!!, 0.01f)
        assertTrue(runBlocking { vouchers.applyVoucherToBooking(AdjustVoucherInfo(detail, "NO-SUCH-CODE"), commit = false) }.isLeft())
    }

    @Test
    fun `online check-in opens the day before arrival`() {
        val summary = koin<BookingSummaryServiceNew>()
        val request = BookingRequest("Jonas", "Lind", "R300006")
        val info = runBlocking { summary.getCheckInInfo(request, isLogged = false) }.value()!!.single()
        assertEquals(CheckInCheckOutStatus.Available, info.status)
        assertEquals(CheckInCheckOutStage.CheckIn, info.stage)
        val detail = runBlocking { summary.getBookingDetail(request) }.value()
        assertTrue(runBlocking { summary.getOcicoId(detail) }.value().isNotEmpty())
    }

    @Test
    fun `a member gets the invoice and the wallet pass`() {
        signIn()
        val service = koin<MyBookingsService>()
        val past = runBlocking { service.getPastBookings(BookingType.PERSONAL, ProgramType.B2C, true, 10) }.value().single()
        assertTrue(runBlocking { service.requestInvoice(past.invoice?.ids.orEmpty()) }.isRight())
        assertTrue(runBlocking { service.requestInvoice(listOf("INV-R300001")) }.isLeft())

        val pass = runBlocking { service.getPassBook(past) }.value()
        assertEquals("pass.json", ZipInputStream(pass.content).nextEntry?.name)
    }
}
