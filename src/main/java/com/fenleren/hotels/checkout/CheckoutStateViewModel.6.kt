package com.fenleren.hotels.checkout

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.airship.RhgAppLogin
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.firebase.SignupMethod
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment
import com.fenleren.hotels.transliteration.domain.TransliterationService

class CheckoutStateViewModel(
    private val checkoutService: CheckoutService,
    private val analyticsManager: AnalyticsManager,
    private val transliterationService: TransliterationService
) : ViewModel() {

    fun bookNow(
        preBookingId: String,
        originalDetailsViewModel: MyDetailsViewModel,
        paymentMethod: PaymentMethod,
        radissonNewsLetterChecked: Boolean?,
        otherNewsLetterChecked: Boolean?,
        mitChecked: Boolean?,
        loyaltyMembershipRequired: Boolean,
        onlinePayments: List<OnlinePayment>,
        openThirdPartyPayment: () -> Unit
    ) {
        // With no room configurations loaded, booking does nothing: no loading state, no request
        // and no error.
        roomConfigurations.value?.let { rooms ->
            launch {
                runCatching {
                    loadingState.value = true

                    val originalDetailsTransliterationFields =
                        originalDetailsViewModel.transliterableFields

                    // Attempt to transliterate the transliterable fields of the guest details.
                    val newDetailsModel = transliterationService.transliterate(
                        originalDetailsTransliterationFields
                    ).fold(
                        { originalDetailsViewModel },
                        { MyDetailsViewModel(originalDetailsViewModel, it) }
                    )

                    // Attempt to transliterate the guest fields of each room configuration.
                    val guestTransliterationFields = rooms.transliterationGuestFields()
                    // If transliteration fails, the rooms are sent unchanged, as the guest details
                    // are above, so a transliteration error never stops the booking.
                    val newRoomConfigurations =
                        transliterationService.transliterate(guestTransliterationFields).fold(
                            { rooms },
                            { transliteratedGuestFields -> rooms.injectTransliteration(transliteratedGuestFields) }
                        )

                    // Consent preferences are built only once checkbox data has loaded; otherwise
                    // defaults are sent. The first flag checks the stored details model, not the
                    // transliterated one.
                    val userConsentPreferences = checkboxesData.value?.let {
                        UserCheckoutConsentPreferences.build(
                            detailsViewModel.value != null,
                            newDetailsModel.telephone != null,
                            radissonNewsLetterChecked,
                            otherNewsLetterChecked,
                            it
                        )
                    } ?: UserCheckoutConsentPreferences()

                    val enroll = enrollCheckBoxChecked.value

                    val externalReference = preBookingData.value?.externalReference

                    // The third-party gateway is used only when online payments exist and the
                    // guarantee is a credit card, and only the first online payment is passed on.
                    if (onlinePayments.isNotEmpty() && paymentMethod.guaranteeType.isCreditCard()) {
                        getPaymentGateway(
                            preBookingId,
                            newDetailsModel,
                            newRoomConfigurations,
                            paymentMethod,
                            enroll,
                            userConsentPreferences,
                            externalReference,
                            loyaltyMembershipRequired,
                            onlinePayments.first(),
                            mitChecked,
                            openThirdPartyPayment
                        )
                    } else {
                        getConfirmCheckout(
                            preBookingId,
                            newDetailsModel,
                            newRoomConfigurations,
                            paymentMethod,
                            enroll,
                            userConsentPreferences,
                            externalReference,
                            loyaltyMembershipRequired
                        )
                    }
                }.onFailure { exception ->
                    val error = exception as? DomainException
                    // Only DomainException failures are tracked and put into errorState; any other
                    // exception ends here without changing errorState.
                    if (error != null) {
                        trackFormErrorEvent(originalDetailsViewModel, error)
                        errorState.value = error
                    }
                }
            }
        }
    }

    fun confirmOnlinePayment(
        preBookingId: String,
        enrollChecked: Boolean,
        loyaltyMembershipRequired: Boolean,
        token: String,
        data: String? = null
    ) {
        launch {
            loadingState.value = true

            // Loading is cleared in both branches so the spinner stops before the error or success
            // handling runs.
            checkoutService.confirmOnlinePayment(preBookingId, token, data).fold(
                {
                    loadingState.value = false
                    errorState.value = it
                },
                {
                    loadingState.value = false
                    // This assumes detailsViewModel was set earlier; if it is still null when
                    // confirmation succeeds, the !! throws.
                    it.reservationId.let {
                        onConfirmBookingSuccess(
                            detailsViewModel.value!!,
                            it,
                            enrollChecked,
                            loyaltyMembershipRequired
                        )
                    }
                }
            )
        }
    }

    private suspend fun getConfirmCheckout(
        preBookingId: String,
        detailsViewModel: MyDetailsViewModel,
        roomDetails: List<CheckoutRoomConfiguration>,
        paymentMethod: PaymentMethod,
        checkExpressRadissonRewardsCheckBox: Boolean,
        userConsentPreferences: UserCheckoutConsentPreferences,
        externalReference: String?,
        loyaltyMembershipRequired: Boolean
    ) {
        // The result is destructured into an error and a reservation id. Each is handled on its
        // own, so if both are null nothing follows.
        val (err, reservationId) = checkoutService.confirmBooking(
            preBookingId,
            detailsViewModel,
            roomDetails,
            paymentMethod,
            checkExpressRadissonRewardsCheckBox,
            userConsentPreferences,
            externalReference
        ) {
            // Enrollment and sign-up tracking run only when confirmBooking invokes this callback.
            trackExpressEnroll(detailsViewModel, it)

            analyticsManager.trackSignUp(SignupMethod.BOOK_AND_JOIN)
            RhgAppLogin().track()
        }
        // Loading is cleared before either handler runs, so both see it off.
        loadingState.value = false
        err?.let { onConfirmBookingError(it, detailsViewModel) }
        reservationId?.let {
            onConfirmBookingSuccess(
                detailsViewModel,
                it,
                checkExpressRadissonRewardsCheckBox,
                loyaltyMembershipRequired
            )
        }
    }


}
