package com.fenleren.hotels.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hadilq.liveevent.LiveEvent
import com.fenleren.hotels.airship.RhgAppLogin
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.firebase.SignupMethod
import com.fenleren.hotels.common.analytics.form.activity.FormAbandonmentEvent
import com.fenleren.hotels.common.analytics.form.activity.FormErrorEvent
import com.fenleren.hotels.common.analytics.form.activity.FormEvent
import com.fenleren.hotels.common.analytics.form.activity.FormSubmissionEvent
import com.fenleren.hotels.common.analytics.loyalty.activity.SuccessfulEnrollmentEvent
import com.fenleren.hotels.common.domain.CheckoutGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuestCopy
import com.fenleren.hotels.common.domain.CheckoutOtherGuest
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.logErrorToFirebase
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.onlinePayments.domain.MitType
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment

import kotlinx.coroutines.flow.StateFlow

class CheckoutStateViewModel(
    private val checkoutService: CheckoutService,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    internal val router: Router,
    private val preBookingData: StateFlow<PreBooking?>
) : ViewModel() {

    /**
     * LiveEvent delivers each error to observers once, rather than replaying it on re-observe like
     * MutableLiveData.
     */
    private val errorState = LiveEvent<DomainException>()
    private val loadingState = MutableLiveData<Boolean>()

    private suspend fun getPaymentGateway(
        preBookingId: String,
        detailsViewModel: MyDetailsViewModel,
        room: List<CheckoutRoomConfiguration>,
        paymentMethod: PaymentMethod,
        enrollChecked: Boolean,
        userConsentPreferences: UserCheckoutConsentPreferences,
        externalReference: String,
        loyaltyMembershipRequired: Boolean,
        onlinePayment: OnlinePayment,
        mitChecked: Boolean?,
        openThirdPartyPayment: () -> Unit
    ) {
        // This is handed to the gateway call rather than run here. The enrollment reference
        // becomes the referral code in tracking.
        val bookExpressEnrollment: (reference: String) -> Unit = {
            trackExpressEnroll(detailsViewModel, it)
            analyticsManager.trackSignUp(SignupMethod.BOOK_AND_JOIN)
            RhgAppLogin().track()
        }

        checkoutService.getOnlinePaymentGateway(
            preBookingId,
            detailsViewModel,
            room,
            paymentMethod,
            enrollChecked,
            userConsentPreferences,
            externalReference,
            onlinePayment,
            getMitChecked(onlinePayment, mitChecked),
            bookExpressEnrollment
        ).fold(
            { onConfirmBookingError(it, detailsViewModel) },
            { openThirdPartyPayment() }
        )
        // This runs after either branch, so loading is cleared on both success and error.
        loadingState.value = false
    }

    // The MIT consent is only sent when the payment offers it as optional.
    private fun getMitChecked(onlinePayment: OnlinePayment, mitChecked: Boolean?): Boolean? =
        when (onlinePayment.mitType) {
            // A missing choice on an optional MIT payment counts as not consented.
            MitType.OPTIONAL -> mitChecked ?: false
            else -> null
        }

    /**
     * The fields are produced in room order, then guest order, which is the same order
     * applyTransliterations consumes them in.
     */
    private fun List<CheckoutRoomConfiguration>.transliterationGuestFields(): List<String> =
        flatMap { it.guests }
                .flatMap { it.transliterationFields }

    internal fun List<CheckoutRoomConfiguration>.applyTransliterations(
        fields: List<String>
    ): List<CheckoutRoomConfiguration> {
        // One mutable copy is shared by every room, so names are taken in order across rooms and
        // the caller's list stays untouched. For example, two rooms with one guest each and fields
        // [A, B, C, D] give the first guest A/B and the second C/D.
        val mutableFieldList = fields.toMutableList()

        return map { configuration ->
            configuration.copy(
                guests = configuration.guests.map { guest ->
                    guest.applyTransliterationFields(mutableFieldList)
                }
            )
        }
    }

    // Falls back to the untouched guest when the field list runs out.
    private fun CheckoutGuest.applyTransliterationFields(
        mutableFieldList: MutableList<String>
    ): CheckoutGuest = runCatching {
        // Each guest takes two entries, first name then last name. When the list runs out,
        // removeFirst throws NoSuchElementException, which runCatching catches.
        when (val guest = this) {
            is CheckoutMainGuest -> guest.copy(
                firstName = mutableFieldList.removeFirst(),
                lastName = mutableFieldList.removeFirst()
            )
            is CheckoutOtherGuest -> guest.copy(
                firstName = mutableFieldList.removeFirst(),
                lastName = mutableFieldList.removeFirst()
            )
            is CheckoutMainGuestCopy -> guest.copy(
                firstName = mutableFieldList.removeFirst(),
                lastName = mutableFieldList.removeFirst()
            )
        }
    }.getOrElse { this }

    private fun onConfirmBookingSuccess(
        myDetailsViewModel: MyDetailsViewModel,
        bookingId: String,
        enrollChecked: Boolean,
        loyaltyMembershipRequired: Boolean
    ) {
        trackSuccessEvent(myDetailsViewModel)
        router.navigateToConfirmation(bookingId, enrollChecked, loyaltyMembershipRequired)
    }

    internal fun onConfirmBookingError(
        error: DomainException,
        detailsViewModel: MyDetailsViewModel
    ) {
        when {
            // An existing loyalty member is sent to sign-in with the entered email. No form error
            // is tracked or shown in that case.
            error.isApiProblem(ApiProblem.LOYALTY_MEMBER_EXISTS) -> {
                router.navigateToEnrollSignInExist(detailsViewModel.email)
            }
            else -> {
                trackFormErrorEvent(detailsViewModel, error)
                errorState.value = error
            }
        }
    }

    private fun trackExpressEnroll(detailsViewModel: MyDetailsViewModel, reference: String) {
        val trackingData = SuccessfulEnrollmentEvent.Data(
            city = detailsViewModel.city.orEmpty(),
            countryCode = detailsViewModel.country.code,
            enrollBlueBenefitEnabled = false,
            referralCode = reference
        )
        tagManager.createAndTrack(SuccessfulEnrollmentEvent, trackingData)
    }

    private fun trackSuccessEvent(viewModel: MyDetailsViewModel) {
        tagManager.createAndTrack(FormSubmissionEvent, buildViewData(viewModel))
    }

    private fun trackFormErrorEvent(viewModel: MyDetailsViewModel, error: DomainException) {
        // A null error message is tracked as an empty string.
        val errorTag = FormErrorEvent.Data(buildViewData(viewModel), error.message.orEmpty())
        tagManager.createAndTrack(FormErrorEvent, errorTag)
    }

    /**
     * A null view model yields empty postcode, city and country code.
     */
    private fun buildViewData(viewModel: MyDetailsViewModel?) = FormEvent.Data(
        formName = "booking_checkout_form",
        postcode = viewModel?.postalCode.orEmpty(),
        city = viewModel?.city.orEmpty(),
        countryCode = viewModel?.country?.code.orEmpty()
    )

    private suspend fun ignoreBooking() {
        // Without a pre-booking id there is nothing to release. A failed release is only logged,
        // so back navigation still proceeds.
        preBookingData.value?.preBookingId?.let {
            checkoutService.ignoreBooking(it).logErrorToFirebase()
        }
    }

    fun onBackPressed(focusedViewId: String) {
        launch {
            // The pre-booking is released before the screen closes.
            ignoreBooking()
            tagManager.createAndTrack(
                FormAbandonmentEvent,
                FormAbandonmentEvent.Data(
                    buildViewData(detailsViewModel.value),
                    focusedViewId
                )
            )
            router.close()
        }
    }
}
