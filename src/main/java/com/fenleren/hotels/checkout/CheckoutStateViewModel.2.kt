package com.fenleren.hotels.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.form.presentation.custom.CheckoutStay
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsModel
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.presentation.PaymentMethodsModel
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow

class CheckoutStateViewModel(
    private val checkoutService: CheckoutService,
) : ViewModel() {

    private val _enrollCheckBoxChecked: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var originalPrebookingMealPlan: MealPlan? = null

    val hotelAlerts = MutableLiveData<List<String>>()
    val freeCancellation = MutableLiveData<String>()
    val rateName = MutableLiveData<String>()

    private val _customerProfile = MutableStateFlow<CustomerProfile?>(null)
    private val _detailsViewModel = MutableStateFlow<MyDetailsViewModel?>(null)
    internal val _preBookingData = MutableStateFlow<PreBooking?>(null)
    private val _loyaltyCustomer = MutableStateFlow<LoyaltyCustomer?>(null)

    /** Loads the pre-booking and the data the checkout screens need for it. */
    fun start(bookingId: String, reload: Boolean) {
        launch {
            runCatching {
                loadingState.value = true

                // Getting the pre-booking, countries, hotel or search preferences throws on
                // failure, which aborts the whole load into onFailure.
                val booking: PreBooking = checkoutService.getPreBooking(bookingId).getOrThrow { it }
                // True only for a positive percentage. For example, null or 0 gives false and 12
                // gives true.
                hasCommission = booking.commissionPercentage.let { it != null && it > 0 }

                // Keeps an earlier tick and forces the box on when the rate requires loyalty
                // membership. It is cleared again below if a logged-in profile loads.
                _enrollCheckBoxChecked.value = (_enrollCheckBoxChecked.value || booking.loyaltyMembershipRequired)

                val countries = checkoutService.getCountries().getOrThrow { it }
                val hotel: Hotel = checkoutService.getHotel(booking.hotelCode).getOrThrow()
                // Profile, loyalty customer and consent use getOrNull, so failing to get them
                // leaves null and the load carries on.
                val profile: CustomerProfile? = checkoutService.getLoggedUserData().getOrNull()
                val preferences = checkoutService.getSearchPreferences().getOrThrow()
                val customer = checkoutService.getLoyaltyCustomer().getOrNull()
                val consent = checkoutService.getConsentPreferences().getOrNull()

                trackView(booking, hotel, preferences, customer)

                // The price summary is set up only when the total with tax has a currency.
                booking.priceSummary.totalWithTax?.currency?.let {
                    setupPriceSummary(booking, it)
                }
                updatePreBookingExpirationDate(booking.expirationDateTime)
                loadingState.value = false

                rateName.value = booking.stayOccupancy.rate.name.orEmpty()
                breakfastIncluded.value = booking.stayOccupancy.rate.breakfastIncluded

                this@CheckoutStateViewModel.countries.value = countries

                // On reload the existing room configurations stay as they are. Otherwise rooms are
                // numbered from 1 in booking order.
                if (!reload) roomConfigurations.value = booking.rooms.mapIndexed { i, room ->
                    CheckoutRoomConfiguration(roomNumber = (i + 1), room = room)
                }

                checkboxesData.value = CheckboxesData(
                    booking, hotel, consent, telephone = profile?.telephone
                )
                details.value = MyDetailsModel(booking)
                paymentMethods.value = PaymentMethodsModel(booking)
                hotelAlerts.value = booking.bookingNotes.orEmpty()

                if (profile != null) {
                    _customerProfile.emit(profile)
                    _detailsViewModel.value = MyDetailsViewModel(profile, countries, hasCommission)
                    _enrollCheckBoxChecked.value = false
                } else {
                    checkoutMemberBenefitsModel.value = CheckoutMembersBenefitsModel(
                        checkoutService.getCheckoutMembersBenefits().getOrNull(),
                        booking.loyaltyMembershipRequired,
                    )
                }

                checkoutStay.value = CheckoutStay.StayViewModel(booking, hotel)
                freeCancellation.value =
                    booking.stayOccupancy.rate.conditions.cancellationPoliciesExtended?.freeCancellationUpTo
                // Only the first non-null meal plan is recorded. Later loads never overwrite it.
                booking.mealPlan?.let { mealPlan ->
                    if (originalPrebookingMealPlan == null) {
                        originalPrebookingMealPlan = mealPlan
                    }
                }

                _preBookingData.emit(booking)
                _loyaltyCustomer.emit(customer)

                triggerUpdateFreeVipBreakfast()
            }.onFailure {
                loadingState.value = false
                // Only a DomainException is exposed. Any other failure sets the error to null.
                errorState.value = it as? DomainException
            }
        }
    }

}
