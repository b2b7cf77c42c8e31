package com.fenleren.hotels.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.form.presentation.custom.CheckoutStay
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsModel
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor
import com.fenleren.hotels.checkout.payment_methods.presentation.PaymentMethodsModel
import com.fenleren.hotels.checkout.payment_methods.presentation.SelectedPaymentMethod
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption
import com.fenleren.hotels.checkout.transliteration.GuestTransliteration
import com.fenleren.hotels.checkout.transliteration.ProfileTransliteration
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.view.CheckoutScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.CrowdBenefitsPoints
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.common.extensions.zipNotNull
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentGateway
import com.fenleren.hotels.transliteration.domain.TransliterationService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import org.threeten.bp.LocalDateTime

/**
 * Shared checkout state: pre-booking, profile, loyalty, redemption and guest-room layout that the
 * checkout screens observe.
 */
class CheckoutStateViewModel(
    private val checkoutService: CheckoutService,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    internal val router: Router,
    private val analyticsCommonPreferences: AnalyticsCommonPreferences,
    private val transliterationService: TransliterationService
) : ViewModel() {

    var hasCommission = false

    /**
     * One-shot event, so an error shown once is not redelivered to a new observer.
     */
    val errorState = LiveEvent<DomainException>()
    val currentCountry = MutableLiveData<Country>()
    val loadingState = MutableLiveData<Boolean>()
    val countries = MutableLiveData<List<Country>>()
    val checkboxesData = MutableLiveData<CheckboxesData>()
    val paymentMethods = MutableLiveData<PaymentMethodsModel>()
    val hotelAlerts = MutableLiveData<List<String>>()
    val checkoutStay = MutableLiveData<CheckoutStay.StayViewModel>()
    val freeCancellation = MutableLiveData<String>()
    val stayPrice = MutableLiveData<StayPrice>()
    val priceSummaryData = MutableLiveData<PriceSummaryData>()
    val details = MutableLiveData<MyDetailsModel>()
    val rateName = MutableLiveData<String>()
    val breakfastIncluded = MutableLiveData<Boolean>()
    val paymentGatewayData = MutableLiveData<OnlinePaymentGateway>()

    val selectedPaymentMethod = MutableLiveData<SelectedPaymentMethod>()
    val checkoutMemberBenefitsModel = MutableLiveData<CheckoutMembersBenefitsModel>()

    val transliteratedProfileField = MutableLiveData <ProfileTransliteration>()
    val transliteratedGuestField = MutableLiveData <GuestTransliteration>()

    val isFreeVipBreakfastChanged = MutableLiveData<Boolean>()

    private val _customerProfile = MutableStateFlow<CustomerProfile?>(null)
    val customerProfile: StateFlow<CustomerProfile?> = _customerProfile.asStateFlow()

    private val _detailsViewModel = MutableStateFlow<MyDetailsViewModel?>(null)
    val detailsViewModel: StateFlow<MyDetailsViewModel?> = _detailsViewModel.asStateFlow()

    internal val _preBookingData = MutableStateFlow<PreBooking?>(null)
    val preBookingData: StateFlow<PreBooking?> = _preBookingData.asStateFlow()

    private val _userLoggedOnCheckout = MutableStateFlow(false)
    val userLoggedOnCheckout: StateFlow<Boolean> = _userLoggedOnCheckout.asStateFlow()

    private val _enrollCheckBoxChecked = MutableStateFlow(false)
    private val enrollCheckBoxChecked: StateFlow<Boolean> = _enrollCheckBoxChecked.asStateFlow()

    private val _voucherPhase = MutableStateFlow(VoucherPhase.IDLE)
    val voucherStatus: StateFlow<VoucherPhase> = _voucherPhase.asStateFlow()

    private val _loyaltyCustomer: MutableStateFlow<LoyaltyCustomer?> = MutableStateFlow(null)
    val loyaltyCustomer: StateFlow<LoyaltyCustomer?> = _loyaltyCustomer.asStateFlow()

    internal val hasAppliedRedemption = MutableStateFlow(false)

    private val _upsellingStatus = MutableStateFlow(UpsellingStatus.EMPTY)
    val upsellingStatus: StateFlow<UpsellingStatus> = _upsellingStatus.asStateFlow()

    internal val _preBookingExpirationDate = MutableStateFlow<LocalDateTime?>(null)
    val preBookingExpirationDate: StateFlow<LocalDateTime?> = _preBookingExpirationDate.asStateFlow()

    private val _goToUpselling = MutableStateFlow(false)
    val goToUpselling: StateFlow<Boolean> = _goToUpselling.asStateFlow()

    private var originalPrebookingMealPlan: MealPlan? = null
    private var comesFromUpselling: Boolean = false

    /**
     * Defaults to MY_SELF until details load; distinctUntilChanged stops repeated emissions when
     * details update without changing the initial tab.
     */
    val initialTab: Flow<BookingFor> =
        detailsViewModel.map { it?.initialBookingFor ?: BookingFor.MY_SELF }.distinctUntilChanged()

    /**
     * Based on a loaded profile, which is separate from userLoggedOnCheckout.
     */
    val isUserLogged: Flow<Boolean> = customerProfile.map { it != null }

    /**
     * Gold crowd is offered only to a user who logged in on checkout, booking for themselves, when
     * the pre-booking has crowds available; otherwise null.
     */
    val preBookingCrowd: Flow<Crowd?> = combine(
        preBookingData,
        detailsViewModel,
        userLoggedOnCheckout,
        { preBookingData, detailsViewModel, userLoggedOnCheckout ->
            if (userLoggedOnCheckout && preBookingData != null &&
                preBookingData.isCrowdAvailable && detailsViewModel != null &&
                detailsViewModel.bookingFor == BookingFor.MY_SELF
            ) {
                return@combine preBookingData.crowds?.goldCrowd
            }

            return@combine null
        }
    )

    /**
     * Unlike preBookingCrowd, this does not require isCrowdAvailable; points show for any
     * self-booking by a user who logged in on checkout.
     */
    val crowdBenefitsPoints: Flow<CrowdBenefitsPoints?> = combine(
        preBookingData,
        detailsViewModel,
        userLoggedOnCheckout,
        { preBookingData, detailsViewModel, userLoggedOnCheckout ->
            if (userLoggedOnCheckout &&
                preBookingData != null &&
                detailsViewModel != null &&
                detailsViewModel.bookingFor == BookingFor.MY_SELF
            ) {
                return@combine preBookingData.crowdBenefitsPoints
            }

            return@combine null
        }
    )

    val redemptionData: StateFlow<CheckoutRedemption?> = combine(
        preBookingData,
        loyaltyCustomer,
        { preBookingData, loyaltyCustomer ->
            if (preBookingData == null) return@combine null
            CheckoutRedemption(
                preBookingId = preBookingData.id ?: "",
                crowdsRedeemOptions = preBookingData.crowdsRedeemOptions,
                crowdsRedeemRate = preBookingData.crowdsFreeNightRedemptionPrice,
                loyaltyPointsToRedeem = preBookingData.loyaltyPointsRedemptionValue,
                availablePoints = loyaltyCustomer?.pointsBalance,
                usedRedemption = preBookingData.redemptionType,
                showRedemptionFields = preBookingData.showRedemptions()
            )
        }
    ).onEach {
        // Pre-selects the first eligible redemption only once per checkout
        if (
            it != null &&
            it.preBookingId.isNotEmpty() &&
            !hasAppliedRedemption.value &&
            (it.crowdsAvailablePoints != null || it.loyaltyAvailablePoints != null)
        ) {
            // Order sets priority: crowds free nights before crowds cash before loyalty points,
            // and only the first eligible one is applied.
            when {
                it.crowdsFreeNightRedemptionEligibility -> handleRedemptionSelect(CheckoutExperiences.CROWDS_FREE_NIGHTS)
                it.crowdsCashRedemptionEligibility -> handleRedemptionSelect(CheckoutExperiences.CROWDS_CASH)
                it.loyaltyRedemptionEligibility -> handleRedemptionSelect(CheckoutExperiences.LOYALTY_POINTS)
            }

            // Set even when no eligibility flag matched, so later emissions never retry the
            // pre-selection for this checkout.
            hasAppliedRedemption.value = true
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        null
    )

    /**
     * Asks the transliteration service once, when first observed.
     */
    val showExtraTransliterationFields: LiveData<Boolean> =
        liveData { emit(transliterationService.shouldShowTransliterationFields()) }

    val additionalGuestsEnabled: MutableLiveData<CheckoutMainGuest?> =
        MediatorLiveData<CheckoutMainGuest?>().apply {
            addSource(detailsViewModel.asLiveData()) { value = it?.mainGuest }
            // Giving the mediator a null value lets roomConfigurations build the bot-guest layout
            // before any details arrive.
            value = null
        }

    val roomConfigurations: MediatorLiveData<List<CheckoutRoomConfiguration>> =
        MediatorLiveData<List<CheckoutRoomConfiguration>>().apply {
            // The list is rebuilt only when additionalGuestsEnabled emits; changes to
            // preBookingData or freeVipBreakfast on their own leave the last list in place.
            addSource(additionalGuestsEnabled) { mainGuest ->
                val isSingleRoom =
                    (preBookingData.value?.rooms?.size ?: 0) + (if (freeVipBreakfast) 1 else 0) == 1

                value = when {
                    mainGuest == null && isSingleRoom -> listOf(SingleRoomConfiguration(GuestScreenConfig.BotGuest))
                    mainGuest == null -> buildList {
                        add(SingleRoomConfiguration(GuestScreenConfig.BotGuest))

                        // One AnotherGuest row per room beyond the first: 3 rooms add 2 rows; null
                        // rooms add none, and an empty list gives repeat(-1), which adds none.
                        repeat(preBookingData.value?.rooms?.size?.minus(1) ?: 0) {
                            add(
                                MultiRoomConfiguration(
                                    deactivated = freeVipBreakfast,
                                    guestTextId = R.string.checkout_another_guest,
                                    button = R.string.checkout_free_vip_breakfast_upgrade_btn_text,
                                    description = R.string.checkout_another_guest_description,
                                    type = GuestScreenConfig.AnotherGuest,
                                    summary = R.string.checkout_vip_breakfast
                                )
                            )
                        }

                        // The remove-offer row is always last and never deactivated, so the offer
                        // can be withdrawn.
                        if (freeVipBreakfast) {
                            add(
                                MultiRoomConfiguration(
                                    deactivated = false,
                                    guestTextId = R.string.checkout_another_guest,
                                    button = R.string.checkout_free_vip_breakfast_remove_offer_btn_text,
                                    description = R.string.checkout_free_vip_breakfast_upgrade_description,
                                    type = GuestScreenConfig.RemoveFreeVipBreakfast,
                                    summary = R.string.checkout_free_vip_breakfast_added
                                )
                            )
                        }
                    }
                    isSingleRoom -> listOf(SingleRoomConfiguration(GuestScreenConfig.MainGuest(mainGuest)))
                    else -> buildList {
                        add(
                            MultiRoomConfiguration(
                                deactivated = false,
                                guestTextId = R.string.checkout_room_1_title,
                                description = R.string.checkout_main_guest_description,
                                summary = getStringNameGuestDetails(mainGuest),
                                type = GuestScreenConfig.MainGuest(mainGuest),
                                showLoggedInformation = freeVipBreakfast
                            )
                        )

                        repeat(preBookingData.value?.rooms?.size?.minus(1) ?: 0) {
                            add(
                                MultiRoomConfiguration(
                                    deactivated = freeVipBreakfast,
                                    guestTextId = R.string.checkout_another_guest,
                                    button = R.string.checkout_free_vip_breakfast_upgrade_btn_text,
                                    description = R.string.checkout_another_guest_description,
                                    type = GuestScreenConfig.AnotherGuest,
                                    summary = R.string.checkout_vip_breakfast
                                )
                            )
                        }

                        if (freeVipBreakfast) {
                            add(
                                MultiRoomConfiguration(
                                    deactivated = false,
                                    guestTextId = R.string.checkout_another_guest,
                                    button = R.string.checkout_free_vip_breakfast_remove_offer_btn_text,
                                    description = R.string.checkout_free_vip_breakfast_upgrade_description,
                                    type = GuestScreenConfig.RemoveFreeVipBreakfast,
                                    summary = R.string.checkout_free_vip_breakfast_added
                                )
                            )
                        }
                    }
                }
            }
        }

    val guestScreenConfiguration: LiveData<Pair<List<CheckoutRoomConfiguration>, Boolean>> =
        roomConfigurations.zipNotNull(
            showExtraTransliterationFields
        ) { roomConfiguration, showExtraTransliterationFields ->
            roomConfiguration to showExtraTransliterationFields
        }

    /**
     * Read from the current StateFlow values on each call, so it does not notify observers when
     * booking target or pre-booking change.
     */
    val freeVipBreakfast: Boolean
        get() =
            detailsViewModel.value?.bookingFor == BookingFor.MY_SELF && preBookingData.value?.freeUpgradeVipBreakfast == true

    /**
     * True only when the user logged in on checkout, the free upgrade is offered and the stored
     * original meal plan was breakfast included.
     */
    val hideAnotherGuestOption: Boolean
        get() = userLoggedOnCheckout.value && preBookingData.value?.freeUpgradeVipBreakfast == true && originalPrebookingMealPlan == MealPlan.BREAKFAST_INCLUDED
    /**
     * Re-sends checkout screen data to the tag manager and tracks the screen by its checkout
     * title.
     */
    fun refreshAnalyticsScreenData() {
        tagManager.addScreenEventData(CheckoutScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENCHECKOUT.title)
    }
}
