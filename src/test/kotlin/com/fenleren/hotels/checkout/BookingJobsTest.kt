package com.fenleren.hotels.checkout

import android.app.Activity
import android.content.Intent
import android.widget.TextView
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
import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.checkout.redeem.presentation.CheckoutRedeemAction
import com.fenleren.hotels.checkout.redeem.presentation.CheckoutRedeemViewModel
import com.fenleren.hotels.checkout.voucher_validate.view.VoucherValidateViewModel
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode
import com.fenleren.hotels.confirmation.view.ConfirmationActivity
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.profile.signin.view.SignInAction
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.EXTRA_SEARCH_PREFERENCES
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomExpandableAdapter
import com.fenleren.hotels.upselling.list.ui.UpsellingAction
import com.fenleren.hotels.upselling.list.ui.UpsellingViewModel
import com.fenleren.hotels.upselling.ui.UpsellingActivity
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import java.io.Serializable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The booking jobs, each from the screen the app opens for it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest : AppTest() {

    companion object {
        const val HOTEL = "ESBCNHV"
        const val ANA = "ana.garcia@mail.example"
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val checkIn = LocalDate.now().plusDays(20)
    private val checkOut = checkIn.plusDays(2)

    private inline fun <reified T : ViewModel> ViewModelStoreOwner.model(): T =
        viewModelStore.keys().mapNotNull { viewModelStore[it] }.filterIsInstance<T>().first()

    /** A pre-booking of [rate] made as the room display makes it (with the member when signed in). */
    private fun preBooking(rate: String = "STD-FLEX"): String = runBlocking {
        val service = GlobalContext.get().get<RoomDisplayService>()
        service.saveSearchPreferences(SearchPreferences(checkInDate = checkIn, checkOutDate = checkOut))
        service.getRates(HOTEL, sendTierType = false)
        service.createPrebooking(PreBookingInput(checkIn, checkOut, HOTEL, listOf(CheckoutOccupancy(2, null, emptyList())), rate, rate.substringBefore('-'), "lowest"))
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

    private fun payByCard(): Activity {
        AppDriver.signIn()
        val (activity, state) = checkout(preBooking())
        assertTrue(AppDriver.waitUntil { state.detailsViewModel.value != null })
        val card = PaymentMethod(GuaranteeType(GuaranteeTypeCode.creditCard, "Credit card"), PaymentMethodsCardType.Visa, "4111111111111111", "12/30")
        state.bookNow(state.preBookingData.value!!.preBookingId, state.detailsViewModel.value!!, card, false, false, null, false, emptyList()) {}
        assertTrue(AppDriver.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        return activity
    }

    @Test
    fun `choosing a rate of a room makes a pre-booking and goes on to the extras`() {
        val search = SearchPreferences(checkInDate = checkIn, checkOutDate = checkOut)
        val intent = Intent(app, RoomDisplayActivity::class.java).putExtra("extra_hotel_code", HOTEL)
            .putExtra(EXTRA_SEARCH_PREFERENCES, search as Serializable)
        val activity = Robolectric.buildActivity(RoomDisplayActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.roomRecyclerView)
        val rooms = { list.adapter?.let { WrapperAdapterUtils.findWrappedAdapter(it, RoomExpandableAdapter::class.java) }?.rooms.orEmpty() }
        assertTrue(AppDriver.waitUntil { rooms().any { it.rateSections.isNotEmpty() } })
        activity.presenter.onClickRate(rooms().first { it.rateSections.isNotEmpty() }.rateSections.first())
        assertTrue(AppDriver.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UpsellingActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("upselling_prebooking_id")!!.isNotEmpty())
    }

    @Test
    fun `an extra added on the extras list is on the pre-booking and the checkout follows`() {
        val intent = Intent(app, UpsellingActivity::class.java).putExtra("upselling_prebooking_id", preBooking())
        val activity = Robolectric.buildActivity(UpsellingActivity::class.java, intent).setup().get()
        val model = activity.model<UpsellingViewModel>()
        assertTrue(AppDriver.waitUntil { model.state.value.upsellingItems.isNotEmpty() && model.state.value.selectedRoom != null })
        val parking = model.state.value.upsellingItems.first { it.code == "PARK" }
        model.onAction(UpsellingAction.AddStayOption(parking))
        assertTrue(AppDriver.waitUntil { model.state.value.preBooking?.rooms?.first()?.stayOptions?.any { it.code == "PARK" && it.contracted } == true })
        model.onAction(UpsellingAction.ProceedToCheckout(false))
        assertEquals(CheckoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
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
    }

    @Test
    fun `points applied on the redeem screen pay part of the stay`() {
        AppDriver.signIn()
        val (activity, state) = checkout(preBooking())
        assertTrue(AppDriver.waitUntil { state.redemptionData.value != null })
        activity.navHost.navController.navigate(R.id.checkoutRedeemFragment, android.os.Bundle().apply { putString("preBookingId", state.preBookingData.value!!.preBookingId) })
        AppDriver.waitUntil(2) { false }
        val redeem = activity.shown.model<CheckoutRedeemViewModel>()
        assertEquals(48250, redeem.viewState.value.balance)
        redeem.onAction(CheckoutRedeemAction.OnApplyRedeemClicked(4000) { state.updatePrebooking(it, isPointsRedeemed = true) })
        assertTrue(AppDriver.waitUntil { state.preBookingData.value?.redemptionPayment?.points == 4000 })
    }

    @Test
    fun `paying by card confirms the booking and opens its confirmation`() {
        val next = shadowOf(payByCard()).nextStartedActivity
        assertEquals(ConfirmationActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("extra_booking_id_confirmation")!!.startsWith("B"))
    }

    @Test
    fun `the confirmation shows the booking made`() {
        val confirmation = AppDriver.next(payByCard(), ConfirmationActivity::class.java)!!
        assertTrue(AppDriver.waitUntil { confirmation.presenter.userBooking.value != null })
        assertNotNull(confirmation.presenter.userBooking.value!!.bookingId)
    }
}
