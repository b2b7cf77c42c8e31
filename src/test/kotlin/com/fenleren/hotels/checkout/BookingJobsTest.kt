package com.fenleren.hotels.checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract.Events
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.additional_guests.presentation.AdditionalGuestsFormView
import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import com.fenleren.hotels.checkout.my_details.presentation.TransliterationField
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.MyDetailsLoggedInFragment
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.checkout.redeem.presentation.CheckoutRedeemAction
import com.fenleren.hotels.checkout.redeem.presentation.CheckoutRedeemViewModel
import com.fenleren.hotels.checkout.third_party_payment.presentation.ThirdPartyPaymentFragment
import com.fenleren.hotels.checkout.transliteration.GuestTransliteration
import com.fenleren.hotels.checkout.voucher_validate.view.VoucherValidateViewModel
import com.fenleren.hotels.common.domain.Age
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode
import com.fenleren.hotels.common.view.components.PriceDetailView
import com.fenleren.hotels.confirmation.view.ConfirmationActivity
import com.fenleren.hotels.confirmation.view.EXTRA_BOOKING_ID_CONFIRMATION
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentGateway
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.profile.signin.view.SignInAction
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.EXTRA_SEARCH_PREFERENCES
import com.fenleren.hotels.roomdisplay.root.presentation.view.RateView
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomExpandableAdapter
import com.fenleren.hotels.upselling.list.ui.UpsellingAction
import com.fenleren.hotels.upselling.list.ui.UpsellingViewModel
import com.fenleren.hotels.upselling.ui.UpsellingActivity
import com.google.android.material.textfield.TextInputLayout
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** The booking jobs, each from the screen the app opens for it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
class BookingJobsTest : AppTest() {

    companion object {
        const val HOTEL = "ESBCNHV"
        const val ANA = "ana.garcia@mail.example"
        val CONSENTS = listOf("RateDetailsCheckbox", "PersonalDataCheckbox")
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val checkIn = LocalDate.now().plusDays(20)
    private val checkOut = checkIn.plusDays(2)

    /** A day as the confirmation writes it. */
    private fun day(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("EEE MMM dd, yyyy"))

    /** What [screen] shows, in its views and in Compose. */
    private fun screenTexts(screen: View) = AppDriver.texts(screen) + AppDriver.composeTexts(screen)

    /** The amount that [shown] gives after its last "Total price", if any. */
    private fun totalPrice(shown: List<String>) =
        shown.lastIndexOf(app.getString(R.string.chTotalPrice)).takeIf { it >= 0 }?.let { shown.getOrNull(it + 1) }

    private inline fun <reified T : ViewModel> ViewModelStoreOwner.model(): T =
        viewModelStore.keys().mapNotNull { viewModelStore[it] }.filterIsInstance<T>().first()

    /** A pre-booking of [rate] made as the room display makes it (with the member when signed in), the hotel chosen as the search's destination. */
    private fun preBooking(rate: String = "STD-FLEX", adults: Int = 2): String = runBlocking {
        val service = GlobalContext.get().get<RoomDisplayService>()
        service.saveSearchPreferences(SearchPreferences(checkInDate = checkIn, checkOutDate = checkOut, destination = Destination(DestinationType.HOTEL, "Harbour View Hotel", HOTEL)))
        service.getRates(HOTEL, sendTierType = false)
        service.createPrebooking(PreBookingInput(checkIn, checkOut, HOTEL, listOf(CheckoutOccupancy(adults, null, emptyList())), rate, rate.substringBefore('-'), "lowest"))
    }.let { it.component2()?.preBookingId ?: throw AssertionError("no pre-booking", it.component1()) }

    /** The checkout as CheckoutContract opens it, once the pre-booking is shown. */
    private fun checkout(preBookingId: String): Pair<FragmentActivity, CheckoutStateViewModel> {
        val intent = CheckoutContract().createIntent(app, preBookingId)
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        val state = activity.model<CheckoutStateViewModel>()
        assertTrue(AppDriver.waitUntil { state.preBookingData.value != null })
        return activity to state
    }

    private val FragmentActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.checkoutNavHostFragment) as NavHostFragment
    private val FragmentActivity.shown: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    /** The activity that [from] started, as the system opens it (each started one is taken once). */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        assertTrue(AppDriver.texts(from.window.decorView).toString(), AppDriver.waitUntil { shadowOf(from).peekNextStartedActivity() != null })
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The user ticks the consent boxes, chooses Visa, types the card and books. */
    private fun bookByCard(checkout: Activity, boxes: List<String> = CONSENTS) {
        tickConsents(checkout, boxes)
        chooseVisa(checkout)
        checkout.findViewById<EditText>(R.id.paymentMethodsCardNumber).setText("4111 1111 1111 1111")
        checkout.findViewById<EditText>(R.id.paymentMethodsCardExpiration).setText("11/29")
        AppDriver.tap(checkout.findViewById(R.id.checkoutBookNowButton))
    }

    /** The user ticks the checkout's consent boxes. */
    private fun tickConsents(checkout: Activity, boxes: List<String> = CONSENTS) {
        val form = checkout.window.decorView
        for (tag in boxes) {
            assertTrue(tag, AppDriver.waitUntil { AppDriver.tagged(form, tag).any { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } })
            AppDriver.tagged(form, tag).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        }
    }

    /** Ana signs in on the checkout form, which then holds her details. */
    private fun signInAtCheckout(activity: FragmentActivity, state: CheckoutStateViewModel) {
        activity.shown.model<CheckoutLoginViewModel>().onAction(SignInAction.OnSignInButtonClicked(ANA, "Sunny-Beach-2026"))
        assertTrue(AppDriver.waitUntil { state.detailsViewModel.value != null })
    }

    /** The hotel's room page for [search], with the first room's other rates opened as the user asks for them: the page and its rate named [name]. */
    private fun roomRate(search: SearchPreferences, name: String): Pair<RoomDisplayActivity, RateView> {
        val intent = Intent(app, RoomDisplayActivity::class.java).putExtra("extra_hotel_code", HOTEL).putExtra(EXTRA_SEARCH_PREFERENCES, search as Serializable)
        val rooms = Robolectric.buildActivity(RoomDisplayActivity::class.java, intent).setup().get()
        val list = rooms.findViewById<RecyclerView>(R.id.roomRecyclerView)
        val texts = { AppDriver.texts(list) }
        assertTrue(texts().toString(), AppDriver.waitUntil { listOf("Standard room", "Superior room", "Suite").all { it in texts() } && list.height > 0 })
        // The first room shows its lowest rate; the user asks for its other rates.
        AppDriver.tap(AppDriver.all(list, TextView::class.java).first { it.id == R.id.seeMoreRatesButton })
        val rate = { AppDriver.all(list, RateView::class.java).firstOrNull { it.findViewById<TextView>(R.id.rateNameTextView).text.toString() == name } }
        assertTrue(texts().toString(), AppDriver.waitUntil { rate() != null })
        return rooms to rate()!!
    }

    /** On the checkout form Max opens the redeem screen and redeems his whole balance, 3,200 points. */
    private fun redeemAllPoints(activity: FragmentActivity, state: CheckoutStateViewModel) {
        assertTrue(AppDriver.waitUntil { AppDriver.findTag(activity.window.decorView, "redeemMyPointsText") })
        activity.navHost.navController.navigate(R.id.checkoutRedeemFragment, android.os.Bundle().apply { putString("preBookingId", state.preBookingData.value!!.preBookingId) })
        val root = activity.window.decorView
        assertTrue(AppDriver.waitUntil { AppDriver.composeTexts(root).any { it.startsWith("Points balance") && it.filter(Char::isDigit) == "3200" } })
        AppDriver.screenshot(activity, "booking-redeem")
        // The slider opens at 100 %: the whole balance, which the redeem button applies.
        val redeem = { AppDriver.nodes(root).firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains("redeem", ignoreCase = true) } } }
        assertTrue(AppDriver.composeTexts(root).toString(), AppDriver.waitUntil { redeem() != null })
        redeem()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppDriver.waitUntil { state.preBookingData.value?.redemptionPayment?.points == 3200 })
    }

    /** The user chooses Visa among the checkout's card types. */
    private fun chooseVisa(checkout: Activity) {
        val cards = { checkout.findViewById<RecyclerView>(R.id.paymentMethodsCardTypesRecycler) }
        assertTrue(AppDriver.texts(checkout.window.decorView).toString(), AppDriver.waitUntil { (cards()?.childCount ?: 0) > 0 })
        val visa = { (0 until cards().childCount).map { cards().getChildAt(it) }.first { it.contentDescription == "Visa" } }
        // Until the card types can be chosen all are drawn selected and a tap doesn't take; then the user taps Visa (again).
        assertTrue(AppDriver.waitUntil {
            if ((0 until cards().childCount).all { cards().getChildAt(it).isSelected }) false
            else { if (!visa().isSelected) AppDriver.tap(visa()); (0 until cards().childCount).count { cards().getChildAt(it).isSelected } == 1 && visa().isSelected }
        })
    }

    @Test
    fun `a member chooses a rate of two rooms, adds an extra, books with a card and adds the stay to the calendar`() {
        AppDriver.online()
        AppDriver.signIn()
        val search = SearchPreferences(checkInDate = checkIn, checkOutDate = checkOut, searchOccupancy = listOf(SearchOccupancy(1, listOf(Age(9))), SearchOccupancy(1, null)))
        // The user picks the first room's flexible rate.
        val (rooms, rate) = roomRate(search, "Flexible rate")
        AppDriver.screenshot(rooms, "booking-room-display")
        assertTrue(AppDriver.texts(rate).toString(), AppDriver.texts(rate).any { it.startsWith("$ ") })
        AppDriver.tap(rate.findViewById(R.id.rateViewCheckoutTouchArea))
        val extras = open(rooms, UpsellingActivity::class.java)
        assertTrue(AppDriver.composeTexts(extras.window.decorView).toString(), AppDriver.waitUntil { AppDriver.composeTexts(extras.window.decorView).any { "Parking space" in it } })
        AppDriver.screenshot(extras, "booking-extras")
        // The user adds the parking space to room 2: it is booked on room 2, and the screen opened with no error.
        val upselling = extras.model<UpsellingViewModel>().state
        assertTrue(AppDriver.tapText(extras.window.decorView, "Room 2"))
        AppDriver.waitUntil(1) { false }
        assertTrue(AppDriver.tapText(extras.window.decorView, "Add"))
        val booked = { upselling.value.preBooking?.rooms?.map { room -> room.stayOptions.filter { it.contracted }.map { it.code } } }
        assertTrue(booked().toString(), AppDriver.waitUntil { booked() == listOf(emptyList(), listOf("PARK")) })
        assertEquals(null, upselling.value.error)
        assertTrue(AppDriver.tapText(extras.window.decorView, "Check out"))
        val checkout = open(extras, CheckoutActivity::class.java)
        val state = checkout.model<CheckoutStateViewModel>()
        assertTrue(AppDriver.texts(checkout.window.decorView).toString(), AppDriver.waitUntil { state.detailsViewModel.value != null })
        chooseVisa(checkout)
        // The stay's guests are both rooms' adults.
        assertTrue(AppDriver.composeTexts(checkout.window.decorView).toString(), AppDriver.composeTexts(checkout.window.decorView).any { it.startsWith("Rooms 2, Adults 2") })
        AppDriver.screenshot(checkout, "booking-payment")
        bookByCard(checkout)
        val confirmation = open(checkout, ConfirmationActivity::class.java)
        val number = confirmation.intent.getStringExtra(EXTRA_BOOKING_ID_CONFIRMATION)!!
        val root = confirmation.window.decorView
        val shown = { screenTexts(root) }
        assertTrue(shown().toString(), AppDriver.waitUntil { "Your stay is booked" in shown() && "Harbour View Hotel" == confirmation.findViewById<TextView>(R.id.hotelNameTextView).text.toString() })
        AppDriver.screenshot(confirmation, "booking-confirmation")
        assertFalse(AppDriver.waitUntil(3) { ShadowDialog.getShownDialogs().any { it.isShowing } })
        // Two rooms with room 1's child, two nights at the flexible rate's € 140, and the parking space (€ 25 a night) added to room 2.
        val total = totalPrice(shown())
        assertTrue(shown().toString(), shown().containsAll(listOf(number, day(checkIn), day(checkOut), "Adults 2, Children 1, Rooms 2")) && total == "€ ${2 * 140 * 2 + 2 * 25}")
        // Sharing the booking tells its rooms in words.
        AppDriver.tap(confirmation.findViewById(R.id.shareByEmailImageView))
        val share = shadowOf(confirmation).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(share, share.startsWith("My stay at Harbour View Hotel") && share.endsWith(": 2 rooms"))
        // "Add to calendar" puts the stay in the phone's calendar.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR)
        AppDriver.tap(confirmation.findViewById(R.id.sendToCalendarButton))
        val events = { app.contentResolver.query(Events.CONTENT_URI, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) listOf(Events.TITLE, Events.DTSTART, Events.DTEND, Events.DESCRIPTION).map { c.getString(c.getColumnIndexOrThrow(it)) } else null }.toList()
        } }
        assertTrue(AppDriver.waitUntil { events().any { number in it[3] } })
        val date = { ms: String -> java.time.Instant.ofEpochMilli(ms.toLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString() }
        val stay = events().single { number in it[3] }
        assertEquals(listOf("Stay at Harbour View Hotel", "$checkIn", "$checkOut"), listOf(stay[0], date(stay[1]), date(stay[2])))
    }

    @Test
    fun `a guest joins at checkout and the confirmation shows how to activate the account`() {
        AppDriver.online()
        val (checkout, _) = checkout(preBooking())
        assertTrue(AppDriver.waitUntil { checkout.findViewById<View>(R.id.myDetailsName)?.isShown == true })
        checkout.findViewById<EditText>(R.id.myDetailsNameEt).setText("Lena")
        checkout.findViewById<EditText>(R.id.myDetailsLastNameEt).setText("Hoffmann")
        checkout.findViewById<EditText>(R.id.myDetailsEmailEt).setText("lena.hoffmann@mail.example")
        // The billing address asks for the country.
        AppDriver.tap(checkout.findViewById(R.id.myDetailsBillingTitle))
        val country = checkout.findViewById<android.widget.Spinner>(R.id.countrySpinnerCustomSpinner)
        country.setSelection((0 until country.adapter.count).first { country.adapter.getItem(it) == "Germany" })
        // The guest joins the rewards programme, ticks both consent boxes, types the card and books.
        bookByCard(checkout, listOf("enrollRewardsCheckbox", "RateDetailsCheckbox", "PersonalDataCheckbox"))
        val confirmation = open(checkout, ConfirmationActivity::class.java)
        val root = confirmation.window.decorView
        // The confirmation shows the steps that activate the new member's account.
        assertTrue(AppDriver.composeTexts(root).toString(), AppDriver.waitUntil { AppDriver.composeTexts(root).any { it.startsWith("Choose a password") } })
        AppDriver.screenshot(confirmation.findViewById<View>(R.id.welcomeRewards), "booking-guest-activate")
    }

    @Test
    fun `a guest added after removing guest 2 of three is guest 2 again, and guest 3 keeps its transliterated name`() {
        val (activity, state) = checkout(preBooking(adults = 3))
        // The lead guest's name opens the additional guests, where the user adds guests 2 and 3.
        assertTrue(AppDriver.waitUntil { activity.findViewById<View>(R.id.myDetailsName)?.isShown == true })
        activity.findViewById<EditText>(R.id.myDetailsNameEt).setText("Lena")
        activity.findViewById<EditText>(R.id.myDetailsLastNameEt).setText("Hoffmann")
        val guests = activity.findViewById<View>(R.id.checkoutAdditionalGuests)
        assertTrue(AppDriver.waitUntil { guests.isShown && guests.isEnabled })
        AppDriver.tap(guests)
        val add = { activity.findViewById<View>(R.id.checkoutAdditionalGuestRoomAddItem) }
        assertTrue(AppDriver.waitUntil { add()?.isShown == true })
        repeat(2) { AppDriver.tap(add()) }
        val forms = { AppDriver.all(activity.window.decorView, AdditionalGuestsFormView::class.java) }
        // The user removes guest 2; guest 3's first name, asked for in Cyrillic, comes back transliterated; the user adds a guest again.
        AppDriver.tap(forms()[1].findViewById(R.id.checkoutAdditionalGuestItemRemove))
        state.transliterate(GuestTransliteration("Иван", 1, 3, TransliterationField.Name))
        assertTrue(AppDriver.waitUntil { state.transliteratedGuestField.value != null })
        AppDriver.tap(add())
        val shown = forms().map { form -> listOf(R.id.checkoutAdditionalGuestItemName, R.id.checkoutAdditionalGuestItemSurname)
            .map { form.findViewById<TextInputLayout>(it).hint.toString() } + form.findViewById<EditText>(R.id.checkoutAdditionalGuestItemNameEt).text.toString() }
        assertEquals(listOf(listOf("Guest 1 first name", "Guest 1 last name", "Lena"), listOf("Guest 3 first name", "Guest 3 last name", "Ivan"),
            listOf("Guest 2 first name", "Guest 2 last name", "")), shown)
    }

    @Test
    fun `the checkout shows the pre-booking and opens the room preferences`() {
        val (activity, state) = checkout(preBooking())
        assertEquals("STD", state.roomConfigurations.value!!.single().roomType.code)
        assertEquals("Flexible rate", state.rateName.value)
        activity.navHost.navController.navigate(R.id.roomPreferencesFragment)
        AppDriver.waitUntil(2) { false }
        assertEquals(activity.getString(R.string.appChPreferences), activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
    }

    @Test
    fun `signing in during checkout fills in the member's details and puts the member on the pre-booking`() {
        val (activity, state) = checkout(preBooking())
        assertEquals(null, state.preBookingData.value!!.redemption)
        // Book now with every field empty shows what is missing under the fields.
        assertTrue(AppDriver.waitUntil { activity.findViewById<View>(R.id.myDetailsName)?.isShown == true })
        AppDriver.tap(activity.findViewById(R.id.checkoutBookNowButton))
        val errors = listOf(R.id.myDetailsName, R.id.myDetailsLastName, R.id.myDetailsEmail).map { activity.findViewById<TextInputLayout>(it).error?.toString() }
        assertEquals(List(3) { "THIS FIELD IS MANDATORY" }, errors)
        // An address with no domain is refused as an e-mail.
        activity.findViewById<EditText>(R.id.myDetailsEmailEt).setText("lena.hoffmann@")
        AppDriver.tap(activity.findViewById(R.id.checkoutBookNowButton))
        assertEquals(app.getString(R.string.appChInvalidEmail).uppercase(), activity.findViewById<TextInputLayout>(R.id.myDetailsEmail).error?.toString())
        activity.shown.model<CheckoutLoginViewModel>().onAction(SignInAction.OnSignInButtonClicked(ANA, "Sunny-Beach-2026"))
        assertTrue(AppDriver.waitUntil { state.detailsViewModel.value != null && state.preBookingData.value?.redemption != null })
        assertEquals("Ana", state.detailsViewModel.value!!.name)
    }

    @Test
    fun `a valid voucher code lowers the total and an unknown one is shown as an error`() {
        val (activity, state) = checkout(preBooking())
        val before = state.preBookingData.value!!.priceSummary.totalWithTax!!.amount!!
        activity.navHost.navController.navigate(R.id.checkoutVoucherFragment)
        AppDriver.waitUntil(2) { false }
        val validate = activity.shown.model<VoucherValidateViewModel>()
        validate.validateVoucher("NOPE-123", state::addVoucherCode)
        assertTrue(AppDriver.waitUntil { validate.voucherValidateState.value.error != null })
        validate.validateVoucher("VCH-ANA-10", state::addVoucherCode)
        assertTrue(AppDriver.waitUntil { state.preBookingData.value?.voucherApplied == true })
        assertEquals(before * 0.9f, state.preBookingData.value!!.priceSummary.totalWithTax!!.amount!!, 0.01f)
        // The voucher screen closes itself: back on the form, "Total for stay" and "Book now for …" show the lowered total.
        assertTrue(AppDriver.waitUntil { activity.navHost.navController.currentDestination?.id == R.id.navigation_checkout_new })
        val shown = { listOf(R.id.stayPriceAmount, R.id.checkoutBookNowButton).map { activity.findViewById<TextView>(it)?.text?.toString() } }
        assertTrue(shown().toString(), AppDriver.waitUntil { shown() == listOf("€ 252", "${app.getString(R.string.chBookNowFor)} € 252") })
        AppDriver.screenshot(activity, "booking-voucher-total")
        // "Total for stay" opens the price summary: top to bottom, the rooms' subtotal, the voucher's saving, the subtotal less it and the total add up.
        AppDriver.tap(activity.findViewById(R.id.checkoutStayPrice))
        val rows = { listOf(R.id.pricesPerRoomSubtotal, R.id.priceDiscountName, R.id.priceDiscountSubtotal, R.id.pricesPerRoomTotalPrice)
            .mapNotNull { activity.findViewById<PriceDetailView>(it)?.takeIf(View::isShown) }
            .sortedBy { row -> IntArray(2).also(row::getLocationOnScreen)[1] }.map { row -> "${row.text} ${row.price}" } }
        val subtotal = app.getString(R.string.chSubtotal)
        assertTrue(rows().toString(), AppDriver.waitUntil {
            rows() == listOf("$subtotal € 280", "10% off your next stay -€ 28", "$subtotal € 252", "${app.getString(R.string.chTotalPrice)} € 252")
        })
        AppDriver.screenshot(activity, "booking-voucher-price-summary")
    }

    @Test
    fun `a guest chooses the days of breakfast on the extras' day picker`() {
        val intent = Intent(app, UpsellingActivity::class.java).putExtra("upselling_prebooking_id", preBooking())
        val extras = Robolectric.buildActivity(UpsellingActivity::class.java, intent).setup().get()
        val root = extras.window.decorView
        val upselling = extras.model<UpsellingViewModel>().state
        assertTrue(AppDriver.waitUntil { upselling.value.upsellingItems.any { it.code == "BRKF" } && !upselling.value.isLoading })
        // Breakfast is chosen per day: its Add (the one below its title) opens the day picker, where the user picks the second night and applies.
        val texts = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text.lowercase() } }
        val title = AppDriver.nodes(root).first { "breakfast buffet" in texts(it) }.boundsInRoot.top
        AppDriver.nodes(root).first { "add" in texts(it) && it.boundsInRoot.top > title }.config[SemanticsActions.OnClick].action!!.invoke()
        val second = checkIn.plusDays(1).format(DateTimeFormatter.ofPattern("EEE dd MMM"))
        assertTrue(AppDriver.composeTexts(root).toString(), AppDriver.waitUntil { second in AppDriver.composeTexts(root) })
        AppDriver.screenshot(extras, "booking-extras-days")
        assertTrue(AppDriver.tapText(root, second))
        assertTrue(AppDriver.waitUntil { AppDriver.tapText(root, app.getString(R.string.upsellDatesApply)) })
        // Back on the list the breakfast is booked for that day: € 18 for each of the 2 adults.
        val breakfast = { upselling.value.preBooking?.rooms?.single()?.stayOptions?.single { it.code == "BRKF" } }
        assertTrue(AppDriver.waitUntil { breakfast()?.contracted == true })
        assertEquals(listOf(checkIn.plusDays(1)), breakfast()!!.effectiveDates)
        assertEquals(36f, breakfast()!!.totalAmount!!.amount!!, 0.01f)
    }

    @Test
    fun `a member pays part of the stay with points chosen on the redeem screen`() {
        // A new app process holds no member profile: the one an earlier test's app kept in memory goes.
        GlobalContext.get().get<CustomerProfileRepository>().cleanCustomerCache()
        // A member under the least spend (1,500 points of 2,000) isn't offered "Redeem my points" on the form; one above it is.
        AppDriver.signIn("jonas.lind@mail.example", "Bright-Harbour-8")
        val (under, underState) = checkout(preBooking())
        assertTrue(AppDriver.waitUntil { underState.redemptionData.value != null })
        assertFalse(AppDriver.waitUntil(2) { AppDriver.findTag(under.window.decorView, "redeemMyPointsText") })
        AppDriver.screenshot(under, "booking-redeem-under-least")
        GlobalContext.get().get<CustomerProfileRepository>().cleanCustomerCache()
        AppDriver.signIn("max.weber@mail.example", "Quiet-River-77")
        val (activity, state) = checkout(preBooking())
        redeemAllPoints(activity, state)
        val book = { activity.findViewById<TextView>(R.id.checkoutBookNowButton)?.text?.toString() }
        // A voucher changes the price, so the points are no longer redeemed: the form asks the stay less the voucher's 10 %, no points.
        activity.navHost.navController.navigate(R.id.checkoutVoucherFragment)
        AppDriver.waitUntil(2) { false }
        activity.shown.model<VoucherValidateViewModel>().validateVoucher("VCH-ANA-10", state::addVoucherCode)
        assertTrue(AppDriver.waitUntil { state.preBookingData.value?.voucherApplied == true && book() != null })
        assertTrue(book().toString(), AppDriver.waitUntil { book() == "${app.getString(R.string.chBookNowFor)} € 252" })
        assertNull(state.preBookingData.value!!.redemptionPayment)
    }

    @Test
    fun `an extra added at checkout after redeeming points drops the points, and the booking charges none`() {
        GlobalContext.get().get<CustomerProfileRepository>().cleanCustomerCache()
        AppDriver.signIn("max.weber@mail.example", "Quiet-River-77")
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, CheckoutContract().createIntent(app, preBooking())).setup()
        val (activity, root) = checkout.get().let { it to it.window.decorView }
        val state = activity.model<CheckoutStateViewModel>()
        redeemAllPoints(activity, state)
        val texts = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Back on the form the member adds late check-out from "Add extras" and returns to the checkout.
        assertTrue(AppDriver.waitUntil { AppDriver.tapText(root, app.getString(R.string.chAddExtrasCta)) })
        val extras = open(activity, UpsellingActivity::class.java)
        val page = extras.window.decorView
        assertTrue(AppDriver.waitUntil { AppDriver.composeTexts(page).any { it.startsWith("Late check-out") } })
        val late = AppDriver.nodes(page).first { texts(it).any { t -> t.startsWith("Late check-out") } }.boundsInRoot.top
        AppDriver.nodes(page).first { texts(it).any { t -> t.equals("Add", true) } && it.boundsInRoot.top > late }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppDriver.waitUntil { extras.model<UpsellingViewModel>().state.value.preBooking?.rooms?.single()?.stayOptions?.any { it.code == "LATE" && it.contracted } == true })
        assertTrue(AppDriver.tapText(page, "Check out"))
        checkout.pause().resume()
        // The price changed, so the points are no longer redeemed: the form asks the stay and the extra (€ 280 + € 40), no points.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppDriver.texts(it.window!!.decorView) }.orEmpty() }
        assertTrue(dialog().toString(), AppDriver.waitUntil { listOf(R.string.chUpsellSuccessfullyApplied, R.string.chRedeemptionIsNotValid).all { app.getString(it) in dialog() } })
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose))
        val book = { activity.findViewById<TextView>(R.id.checkoutBookNowButton)?.text?.toString() }
        assertTrue(book().toString(), AppDriver.waitUntil { book() == "${app.getString(R.string.chBookNowFor)} € 320" })
        assertNull(state.preBookingData.value!!.redemptionPayment)
        // The member books with a card: the booking's total is in euros, with no points.
        bookByCard(activity)
        val confirmation = open(activity, ConfirmationActivity::class.java).window.decorView
        val shown = { screenTexts(confirmation) }
        assertTrue(shown().toString(), AppDriver.waitUntil { totalPrice(shown()) == "€ 320" })
    }

    @Test
    fun `a member who signs in at checkout sees her own phone prefix and books with it`() {
        AppDriver.online()
        val (activity, state) = checkout(preBooking())
        signInAtCheckout(activity, state)
        val form = activity.shown
        assertTrue(AppDriver.tap(activity.findViewById(R.id.checkoutMyDetailsLoggedInView)))
        assertTrue(AppDriver.waitUntil { activity.shown is MyDetailsLoggedInFragment })
        // Her details open from "View" and show her profile's phone: Spain's prefix, then the number.
        val texts = AppDriver.texts(activity.shown.requireView())
        assertTrue(texts.toString(), "+34 600000111" in texts)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppDriver.waitUntil { activity.shown.javaClass == form.javaClass })
        bookByCard(activity)
        val number = open(activity, ConfirmationActivity::class.java).intent.getStringExtra(EXTRA_BOOKING_ID_CONFIRMATION)!!
        // The booking's guest phone carries the prefix too.
        assertEquals("+34 600 00 01 11", com.fenleren.hotels.stubs.backend.bookings.getValue(number)["customer"].asJsonObject["phone"].asString)
    }

    @Test
    fun `a member pays a non-refundable rate on the payment page and the confirmation shows the booking`() {
        AppDriver.online()
        val (rooms, rate) = roomRate(SearchPreferences(checkInDate = checkIn, checkOutDate = checkOut, searchOccupancy = listOf(SearchOccupancy(2, null))), "Non-refundable rate")
        AppDriver.tap(rate.findViewById(R.id.rateViewCheckoutTouchArea))
        val extras = open(rooms, UpsellingActivity::class.java)
        assertTrue(AppDriver.waitUntil { AppDriver.tapText(extras.window.decorView, "No thanks") })
        val checkout = open(extras, CheckoutActivity::class.java)
        val state = checkout.model<CheckoutStateViewModel>()
        signInAtCheckout(checkout, state)
        // The rate is paid on the third party's page, which "Pay and book" opens.
        tickConsents(checkout)
        AppDriver.tap(checkout.findViewById(R.id.checkoutBookNowButton))
        val web = { AppDriver.find(checkout.window.decorView, WebView::class.java) }
        assertTrue(AppDriver.texts(checkout.window.decorView).toString(), AppDriver.waitUntil { web() != null })
        // Robolectric's WebView loads no page, so the test does its part: it posts the page's form to the gateway and hands the redirect to the page's client.
        val gateway = state.paymentGatewayData.value!!
        val form = ThirdPartyPaymentFragment::class.java.getDeclaredMethod("getPostData", OnlinePaymentGateway::class.java).apply { isAccessible = true }.invoke(checkout.shown, gateway) as String
        val post = (URL(gateway.url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true; outputStream.use { it.write(form.toByteArray()) } }
        val back = Uri.parse(post.getHeaderField("Location"))
        val redirect = object : WebResourceRequest {
            override fun getUrl() = back; override fun isForMainFrame() = true; override fun isRedirect() = true
            override fun hasGesture() = false; override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web()).webViewClient.shouldOverrideUrlLoading(web(), redirect))
        val confirmation = open(checkout, ConfirmationActivity::class.java)
        val number = confirmation.intent.getStringExtra(EXTRA_BOOKING_ID_CONFIRMATION)!!
        val root = confirmation.window.decorView
        val shown = { screenTexts(root) }
        // The confirmation shows the booking: two nights at € 119, Ana's details, and the stand-in holds it at that rate for her.
        assertTrue(shown().toString(), AppDriver.waitUntil { "Your stay is booked" in shown() && shown().containsAll(listOf(number, day(checkIn), day(checkOut), "+34 600 00 01 11")) })
        assertEquals("€ 238", totalPrice(shown()))
        val held = com.fenleren.hotels.stubs.backend.bookings.getValue(number)
        assertEquals(listOf("NRF", ANA), listOf(held["stay"].asJsonObject["rate"].asJsonObject["code"].asString, held["customer"].asJsonObject["email"].asString))
    }
}
