/*
 * Holds the shared state of a hotel checkout as a ViewModel. It loads a pre-booking together with
 * countries, hotel, profile, preferences and consents, exposes the pieces as LiveData and
 * StateFlow, and turns the user's input into a confirmed booking or an online-payment handoff.
 * start must run first, because many actions read preBookingData, roomConfigurations,
 * checkboxesData or detailsViewModel and do nothing or stop while these are unset. The pre-booking
 * is replaced after login, voucher changes, point redemption and upselling, and each replacement
 * flows through preBookingData into the combined crowd, benefit points and redemption flows.
 * Booking transliterates the guest details and room guests and builds consent preferences, then
 * either confirms directly or requests a payment gateway, and both paths end in tracking and
 * navigation through router.
 */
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
import com.fenleren.hotels.common.domain.crowdBenefitsPoints as findCrowdBenefitsPoints
import com.fenleren.hotels.common.domain.preBookingCrowd as findPreBookingCrowd
import com.fenleren.hotels.common.domain.redemptionData as findRedemptionData
import com.fenleren.hotels.checkout.updatePrebookingData as setUpPrebookingData
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PaymentGatewayReady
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
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.analytics.AnalyticsCommonEventData
import com.fenleren.hotels.common.analytics.EmptyData
import com.fenleren.hotels.common.analytics.booking.BookingPreferencesEventData
import com.fenleren.hotels.common.analytics.booking.BookingPriceSummaryEventData
import com.fenleren.hotels.common.analytics.booking.BookingRateTypeEventData
import com.fenleren.hotels.common.analytics.booking.BookingReservationEventData
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.deeplinks.SeoEventData
import com.fenleren.hotels.common.analytics.uncategorized.ScreenBrandEventData
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.getEur
import com.fenleren.hotels.common.extensions.listsHaveSameElements
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.funktionale.either.Either
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.domain.getUsd
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.onlinePayments.domain.TransactionType
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsConsentViewState
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.exception.asInternalProblem
import com.fenleren.hotels.airship.RhgAppLogin
import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.analytics.firebase.SignupMethod
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment
import com.fenleren.hotels.common.analytics.form.activity.FormAbandonmentEvent
import com.fenleren.hotels.common.analytics.form.activity.FormErrorEvent
import com.fenleren.hotels.common.analytics.form.activity.FormEvent
import com.fenleren.hotels.common.analytics.form.activity.FormSubmissionEvent
import com.fenleren.hotels.common.analytics.loyalty.activity.SuccessfulEnrollmentEvent
import com.fenleren.hotels.common.domain.CheckoutGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuestCopy
import com.fenleren.hotels.common.domain.CheckoutOtherGuest
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.logErrorToFirebase
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.onlinePayments.domain.MitType
import com.fenleren.hotels.checkout.transliteration.Transliteration
import com.fenleren.hotels.data.api.booking.process.request.VoucherModificationPreBookingRequest
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.rewards_preference.analytics.AddVoucherCheckoutEvent
import com.fenleren.hotels.profile.rewards_preference.analytics.VoucherAddedCheckoutEvent
import kotlinx.coroutines.Job

/**
 * Every load and booking call goes through checkoutService. router opens dialogs, shows the
 * confirmation and closes the screen. analyticsCommonPreferences feeds checkout tracking, and
 * transliterationService is used both when booking and for single fields.
 */
class CheckoutStateViewModel(
    private val checkoutService: CheckoutService,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    internal val router: Router,
    private val analyticsCommonPreferences: AnalyticsCommonPreferences,
    private val transliterationService: TransliterationService
) : ViewModel() {

    /**
     * start sets this from the pre-booking's commission percentage: null or 0 gives false, and 5
     * gives true. It is read whenever a MyDetailsViewModel is built, so start sets it before
     * creating one.
     */
    var hasCommission = false

    /**
     * LiveEvent delivers each posted error once to its observers. Failures from start,
     * openPrivacyPolicy, booking, voucher, login and redemption calls all post here.
     */
    val errorState = LiveEvent<DomainException>()
    val currentCountry = MutableLiveData<Country>()
    /**
     * Each long operation turns this on at its start and off on both its success and failure
     * paths.
     */
    val loadingState = MutableLiveData<Boolean>()
    val countries = MutableLiveData<List<Country>>()
    /**
     * Holds the consent and enrollment checkbox state. Only start creates it. updateLoggedInInfo,
     * updateDetailsViewModel, updateDetailsConsents and enrollCheckboxPressed only copy an
     * existing value, so before start they leave it null.
     */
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

    /**
     * triggerUpdateFreeVipBreakfast pulses this value; it holds no lasting state.
     */
    val isFreeVipBreakfastChanged = MutableLiveData<Boolean>()

    /**
     * Set once a logged profile is known, by start or by updateLoggedInInfo. After that,
     * updateLoggedInInfo returns before touching the pre-booking or the details.
     */
    private val _customerProfile = MutableStateFlow<CustomerProfile?>(null)
    val customerProfile: StateFlow<CustomerProfile?> = _customerProfile.asStateFlow()

    /**
     * Holds the guest details, either entered or built from a profile. updateDetailsViewModel
     * replaces them, and start and updateLoggedInInfo create them from a profile. The crowd,
     * benefit points, initialTab and free breakfast values all read them.
     */
    private val _detailsViewModel = MutableStateFlow<MyDetailsViewModel?>(null)
    val detailsViewModel: StateFlow<MyDetailsViewModel?> = _detailsViewModel.asStateFlow()

    /**
     * The current pre-booking, replaced after start, login, voucher, redemption and upselling
     * changes. Its preBookingId keys the later service calls, so those calls stop when it is null.
     */
    internal val _preBookingData = MutableStateFlow<PreBooking?>(null)
    val preBookingData: StateFlow<PreBooking?> = _preBookingData.asStateFlow()

    /**
     * True once the user logged in during this checkout, as passed to updateLoggedInInfo. It feeds
     * the crowd lookups and hideAnotherGuestOption.
     */
    private val _userLoggedOnCheckout = MutableStateFlow(false)
    val userLoggedOnCheckout: StateFlow<Boolean> = _userLoggedOnCheckout.asStateFlow()

    /**
     * Whether the guest asked to enroll while booking. start ORs in the pre-booking's membership
     * requirement, a known profile clears it, and bookNow reads it as the enroll flag.
     */
    private val _enrollCheckBoxChecked = MutableStateFlow(false)
    private val enrollCheckBoxChecked: StateFlow<Boolean> = _enrollCheckBoxChecked.asStateFlow()

    /**
     * Moves from IDLE to PROCESSING while a voucher call runs. showRedeemPointsDialog and
     * resetVoucherStatus then move it to APPLIED, DELETED or back to IDLE.
     */
    private val _voucherPhase = MutableStateFlow(VoucherPhase.IDLE)
    val voucherStatus: StateFlow<VoucherPhase> = _voucherPhase.asStateFlow()

    private val _loyaltyCustomer: MutableStateFlow<LoyaltyCustomer?> = MutableStateFlow(null)
    val loyaltyCustomer: StateFlow<LoyaltyCustomer?> = _loyaltyCustomer.asStateFlow()

    /**
     * Whether points are redeemed on the current pre-booking, as set by updatePrebooking.
     * showRedeemPointsDialog clears it after a voucher change, and it gates the MODIFY upselling
     * status.
     */
    internal val hasAppliedRedemption = MutableStateFlow(false)

    /**
     * Becomes MODIFY when a pre-booking refetched after upselling has different contracted stay
     * options while points are redeemed. resetUpsellingStatus returns it to EMPTY.
     */
    private val _upsellingStatus = MutableStateFlow(UpsellingStatus.EMPTY)
    val upsellingStatus: StateFlow<UpsellingStatus> = _upsellingStatus.asStateFlow()

    internal val _preBookingExpirationDate = MutableStateFlow<LocalDateTime?>(null)
    val preBookingExpirationDate: StateFlow<LocalDateTime?> = _preBookingExpirationDate.asStateFlow()

    /**
     * Navigation flag for the upselling screen. A StateFlow drops a value equal to its current
     * one, so restartGoToUpselling must set it back to false before another true is seen.
     */
    private val _goToUpselling = MutableStateFlow(false)
    val goToUpselling: StateFlow<Boolean> = _goToUpselling.asStateFlow()

    /**
     * The first meal plan seen on a loaded pre-booking. Later loads never overwrite it, so
     * hideAnotherGuestOption compares against the plan the checkout began with.
     */
    private var originalPrebookingMealPlan: MealPlan? = null
    /**
     * goToUpsellingScreen sets this and updatePreBookingAfterUpsell clears it, so the refresh on
     * return runs only after a visit to upselling.
     */
    private var comesFromUpselling: Boolean = false

    /**
     * Defaults to MY_SELF until details exist. distinctUntilChanged stops a repeat emission when
     * details change but the booking target stays the same.
     */
    val initialTab: Flow<BookingFor> =
        detailsViewModel.map { it?.bookingFor ?: BookingFor.MY_SELF }.distinctUntilChanged()

    /**
     * True once a profile has been set.
     */
    val isUserLogged: Flow<Boolean> = customerProfile.map { it != null }

    /**
     * The pre-booking's crowd for the current booking target; the login-on-checkout flag is passed
     * on as the logged checkout.
     */
    val preBookingCrowd: Flow<Crowd?> = combine(
        preBookingData,
        detailsViewModel,
        userLoggedOnCheckout,
        { preBookingData, detailsViewModel, userLoggedOnCheckout ->
            findPreBookingCrowd(preBookingData, detailsViewModel, userLoggedOnCheckout)
        }
    )

    /**
     * The crowd benefit points the pre-booking shows for the current booking target and
     * login-on-checkout flag.
     */
    val crowdBenefitsPoints: Flow<CrowdBenefitsPoints?> = combine(
        preBookingData,
        detailsViewModel,
        userLoggedOnCheckout,
        { preBookingData, detailsViewModel, userLoggedOnCheckout ->
            findCrowdBenefitsPoints(preBookingData, detailsViewModel, userLoggedOnCheckout)
        }
    )

    /**
     * Recomputed whenever the pre-booking or the loyalty customer changes. It starts eagerly, so
     * value holds the latest result, null at first, even when nothing collects it.
     */
    val redemptionData: StateFlow<CheckoutRedemption?> = combine(
        preBookingData,
        loyaltyCustomer,
        { preBookingData, loyaltyCustomer ->
            findRedemptionData(preBookingData, loyaltyCustomer)
        }
    ).onEach {
        // Each computed redemption, null included, is passed to RedemptionDataLambda before it
        // becomes the state value.
        RedemptionDataLambda()(it)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        null
    )

    /**
     * The builder block runs when the LiveData first gets an active observer and emits the
     * transliteration service's answer.
     */
    val showExtraTransliterationFields: LiveData<Boolean> =
        liveData { emit(transliterationService.shouldShowTransliterationFields()) }

    val additionalGuestsEnabled: MutableLiveData<CheckoutMainGuest?> =
        MediatorLiveData<CheckoutMainGuest?>().apply {
            // Each details update forwards its mainGuest, or null when there are no details, and
            // this in turn drives roomConfigurations.
            addSource(detailsViewModel.asLiveData()) { value = it?.mainGuest }
            // The mediator starts with a null value, so no main guest is applied to the rooms
            // before any details arrive.
            value = null
        }

    val roomConfigurations: MediatorLiveData<List<CheckoutRoomConfiguration>> =
        MediatorLiveData<List<CheckoutRoomConfiguration>>().apply {
            // The guests are updated only when additionalGuestsEnabled emits: the main guest fills
            // the rooms' lead places once a list is loaded.
            addSource(additionalGuestsEnabled) { RoomConfigurationsGuestUpdater(this)(it) }
        }

    /**
     * zipNotNull pairs the room list with the transliteration flag, so the guest screen receives
     * both together.
     */
    val guestScreenConfiguration: LiveData<Pair<List<CheckoutRoomConfiguration>, Boolean>> =
        roomConfigurations.zipNotNull(
            showExtraTransliterationFields
        ) { roomConfiguration, showExtraTransliterationFields ->
            roomConfiguration to showExtraTransliterationFields
        }

    /**
     * True only when booking for oneself and the pre-booking offers the free VIP breakfast
     * upgrade. It is false when there are no details or no pre-booking. Observers re-read it when
     * isFreeVipBreakfastChanged pulses.
     */
    val freeVipBreakfast: Boolean
        get() =
            detailsViewModel.value?.bookingFor == BookingFor.MY_SELF && preBookingData.value?.freeUpgradeVipBreakfast == true

    /**
     * All three conditions must hold: the login happened on this checkout, the upgrade is offered,
     * and the first loaded meal plan was BREAKFAST_INCLUDED. For example, a user who logs in here
     * on a breakfast-included rate with the upgrade gets true, and the same user on a room-only
     * first plan gets false.
     */
    val hideAnotherGuestOption: Boolean
        get() = userLoggedOnCheckout.value && preBookingData.value?.freeUpgradeVipBreakfast == true && originalPrebookingMealPlan == MealPlan.BREAKFAST_INCLUDED
    /**
     * Registers the checkout screen event data and screen view again, without reloading the
     * pre-booking.
     */
    fun refreshAnalyticsScreenData() {
        tagManager.addScreenEventData(CheckoutScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENCHECKOUT.title)
    }

    /** Loads the pre-booking and the data the checkout screens need for it. */
    fun start(bookingId: String, reload: Boolean = false) {
        // Every step runs inside runCatching. The first failing call, including any getOrThrow,
        // skips the rest and goes to onFailure, which ends loading and posts the error.
        launch {
            runCatching {
                loadingState.value = true

                // getOrThrow turns a failed result into an exception. Countries, hotel and search
                // preferences are required the same way, while profile, loyalty customer and
                // consents use getOrNull and may be null.
                val booking: PreBooking = checkoutService.getPreBooking(bookingId).getOrThrow { it }
                hasCommission = booking.commissionPercentage.let { it != null && it > 0 }

                // The OR keeps a true value across reloads and forces it on when membership is
                // required. A known profile clears it further down.
                _enrollCheckBoxChecked.value = (_enrollCheckBoxChecked.value || booking.loyaltyMembershipRequired)

                val countries = checkoutService.getCountries().getOrThrow { it }
                val hotel: Hotel = checkoutService.getHotel(booking.hotelCode).getOrThrow()
                val profile: CustomerProfile? = checkoutService.getLoggedUserData().getOrNull()
                val preferences = checkoutService.getSearchPreferences().getOrThrow()
                val customer = checkoutService.getLoyaltyCustomer().getOrNull()
                val consent = checkoutService.getConsentPreferences().getOrNull()

                // trackView gets the freshly fetched customer, because _loyaltyCustomer is only
                // updated at the end of this block.
                trackView(booking, hotel, preferences, customer)

                // The price summary is built only when the total has a currency. setupPriceSummary
                // throws if the exchange rate or the tax setting cannot be loaded, and that aborts
                // the rest of the load.
                booking.priceSummary.totalWithTax?.currency?.let {
                    setupPriceSummary(booking, it)
                }
                updatePreBookingExpirationDate(booking.expirationDateTime)
                // Loading is switched off here. The later steps post data, and only the member
                // benefits request still calls the service.
                loadingState.value = false

                rateName.value = booking.stayOccupancy.rate.name.orEmpty()
                breakfastIncluded.value = booking.stayOccupancy.rate.breakfastIncluded

                this@CheckoutStateViewModel.countries.value = countries

                // On reload the room list is kept, so guests already filled into the rooms
                // survive. The first load numbers rooms from 1; for example, two rooms get indexes
                // 1 and 2.
                if (!reload) roomConfigurations.value = booking.rooms.mapIndexed { i, room ->
                    CheckoutRoomConfiguration(index = (i + 1), roomType = room)
                }

                checkboxesData.value = CheckboxesData(
                    booking, hotel, consent, phone = profile?.telephone
                )
                details.value = MyDetailsModel(booking)
                paymentMethods.value = PaymentMethodsModel(booking)
                hotelAlerts.value = booking.bookingNotes.orEmpty()

                // A known profile builds the details from it and clears the enroll flag. Without a
                // profile, the member benefits offer is loaded instead, and if that fails the
                // benefits are simply null.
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
                // Only the first non-null meal plan is remembered.
                booking.mealPlan?.let { mealPlan ->
                    if (originalPrebookingMealPlan == null) {
                        originalPrebookingMealPlan = mealPlan
                    }
                }

                // The pre-booking and the loyalty customer are emitted last, after the LiveData
                // they relate to. This recomputes preBookingCrowd, crowdBenefitsPoints and
                // redemptionData.
                _preBookingData.emit(booking)
                _loyaltyCustomer.emit(customer)

                // The pulse makes observers re-read freeVipBreakfast now that both the details and
                // the pre-booking are set.
                triggerUpdateFreeVipBreakfast()
            }.onFailure {
                loadingState.value = false
                // A DomainException is forwarded as it is; any other failure posts null.
                errorState.value = it as? DomainException
            }
        }
    }

    companion object {
        /**
         * Used as the EUR and USD rate in tracking when the rate lookup fails, so the analytics
         * still carry a number.
         */
        private const val DEFAULT_FALLBACK_EXCHANGE_RATE = 1.0
    }

    /**
     * Compares the given pre-booking with the one held in _preBookingData;
     * updatePreBookingAfterUpsell calls it before replacing that pre-booking. If points are
     * redeemed and listsHaveSameElements finds the contracted stay options differ, the upselling
     * status becomes MODIFY.
     */
    private fun checkUpsellAndRedeem(booking: PreBooking) {
        launch {
            if (hasAppliedRedemption.value &&
                    !booking.getContractedStayOptions().listsHaveSameElements(_preBookingData.value?.getContractedStayOptions())) {
                _upsellingStatus.emit(UpsellingStatus.MODIFY)
            }
        }
    }

    /**
     * Both lookups must succeed. On either failure getOrThrow throws before stayPrice or
     * priceSummaryData change, and the caller's runCatching handles it.
     */
    suspend fun setupPriceSummary(booking: PreBooking, currency: String) {
        val exchangeRate = checkoutService.getExchangeRate(currency).getOrThrow()
        val isPriceIncludingTax = checkoutService.isTaxIncluded().getOrThrow()

        stayPrice.value = StayPrice(priceViewModel = booking.priceSummary, exchangeRate = exchangeRate)
        priceSummaryData.value = PriceSummaryData(PriceSummaryViewModel(booking, exchangeRate, isPriceIncludingTax), RateConditionsViewModel(booking))
    }

    /**
     * Fills the PriceSummaryViewModel with crowd data in the background and returns it right away.
     */
    fun updatePrebookingCrowdData(priceSummary: PriceSummaryViewModel): PriceSummaryViewModel {
        // joinAll completes only after all three collectors complete, and each collector runs as
        // its own child coroutine.
        launch {
            joinAll(
                    launch { collectPreBookingCrowd(priceSummary) },
                    launch { collectCrowdBenefitsPoints(priceSummary) },
                    launch { collectUserLogged(priceSummary) }
            )
        }
        return priceSummary
    }

    /**
     * Builds the booking, preference, rate type, brand and optional price event data and adds it
     * to the tag manager. It then tracks the checkout screen, the screen view and the checkout
     * analytics, and removes the data layers last.
     */
    private suspend fun trackView(booking: PreBooking,
                                  hotel: Hotel,
                                  searchPreferences: SearchPreferences,
                                  loyaltyCustomer: LoyaltyCustomer?) {

        val bookingData = BookingReservationEventData(
                preBooking = booking
        )

        val bookingPreferences = BookingPreferencesEventData(rateCode = booking.stayOccupancy.rate.code.orEmpty(),
                roomNights = booking.stayDates.numberOfNights,
                bookingStep = BookingStep.CHECKOUT_FORM,
                searchPreferences = searchPreferences)

        val rateTypeData = BookingRateTypeEventData(
                rateSearchType = booking.rateSearchType,
                voucherCode = booking.voucher?.code
        )

        val uncategorizedData = ScreenBrandEventData(
                screen_brand = "mall"
        )

        // Each exchange rate helper makes its own rate request, so this block issues two requests.
        // Without a total currency, EmptyData takes the place of the price data in the sum below.
        val priceSummaryData = booking.priceSummary.totalWithTax?.currency?.let {
            BookingPriceSummaryEventData(
                priceSummary = booking.priceSummary,
                exchangeRateEur = getExchangeRateEur(it),
                exchangeRateUsd = getExchangeRateUsd(it)
            )
        }

        // False when there is no loyalty customer; otherwise CheckoutRedemption decides.
        val hasRedemption = loyaltyCustomer?.let {
            CheckoutRedemption(booking, it).hasRedemption()
        } ?: false

        tagManager.addEventData(bookingData + bookingPreferences + rateTypeData + uncategorizedData + (priceSummaryData ?: EmptyData))
        tagManager.createAndTrack(
                event = CheckoutScreenEvent,
                optionalData = CheckoutScreenEvent.Data(available_points_checkout = hasRedemption) + HotelEventData(hotel) + SeoEventData(hotel.globalSeo)
        )

        tagManager.trackAirshipScreen(ScreenName.SCREENCHECKOUT.title)

        analyticsManager.trackCheckout(hotel.code, hotel.name, AnalyticsCommonEventData(analyticsCommonPreferences, booking))
        // Removal comes after every tracking call above.
        removeDataLayers()
    }

    private suspend fun getExchangeRateEur(currency: String): Double {
        // A Right result is mapped to its EUR value. A Left result, or a null from getOrNull,
        // gives the fallback, so a failed lookup returns 1.0.
        return when (val eitherExchangeRates = checkoutService.getAllExchangeRatesForCurrency(currency)) {
            is Either.Left -> Either.Left<DomainException, Double>(eitherExchangeRates.l)
            is Either.Right -> Either.Right<DomainException, Double>(eitherExchangeRates.r.getEur())
        }.getOrNull() ?: DEFAULT_FALLBACK_EXCHANGE_RATE
    }

    // Falls back to 1.0 when the USD rate cannot be loaded
    private suspend fun getExchangeRateUsd(currency: String): Double {
        // right() projects the success side, so map runs only on loaded rates.
        return checkoutService.getAllExchangeRatesForCurrency(currency)
            .right()
            .map { it.getUsd() }
            .getOrNull() ?: DEFAULT_FALLBACK_EXCHANGE_RATE
    }

    /**
     * Called only at the end of trackView.
     */
    private fun removeDataLayers() {
        tagManager.removeBookingDataLayer()
        tagManager.removeScreenBrandDataLayer()
        tagManager.removeFormDataLayer()
    }

    /**
     * Does nothing until start has posted paymentMethods. The transaction type comes from the
     * first online payment and is null when there are none.
     */
    fun paymentTypeUpdated(newPayment: GuaranteeType) {
        paymentMethods.value?.let {
            val transactionType: TransactionType? = it.onlinePayments
                .takeIf { payments -> payments.isNotEmpty() }
                ?.first()
                ?.transactionType
            selectedPaymentMethod.value = SelectedPaymentMethod(newPayment, transactionType)
        }
    }

    /**
     * Navigation happens only when the policy loads. A DomainException failure is posted; any
     * other failure posts null.
     */
    fun openPrivacyPolicy(typePolicy: TypePolicy) {
        launch {
            runCatching {
                val policy: Policy = checkoutService.getPrivacyPolicy(typePolicy).getOrThrow()
                router.navigateToPolicyDialog(PolicyViewModel(policy))
            }
                .onFailure {
                    errorState.value = it as? DomainException
                }
        }
    }

    /**
     * The login flag is emitted and the loyalty customer refreshed first, so the crowd and
     * redemption flows update even when the profile fails to load. In that case the method
     * returns.
     */
    fun updateLoggedInInfo(loggedInCheckout: Boolean = false) {
        launch {
            _userLoggedOnCheckout.emit(loggedInCheckout)

            _loyaltyCustomer.emit(checkoutService.getLoyaltyCustomer().getOrNull())

            val loggedUser = checkoutService.getLoggedUserData()

            val customerProfileValue: CustomerProfile = when (loggedUser) {
                is Either.Left -> return@launch
                is Either.Right -> loggedUser.r
            }
            // A profile that is already held means start or an earlier call handled it, so the
            // pre-booking is not updated again and the details stay untouched.
            if (customerProfile.value != null) return@launch
            // Only a login made on this checkout updates the pre-booking with the rewards number,
            // crowd and tier. updatePrebooking launches its own coroutine, so the lines below do
            // not wait for it.
            if (loggedInCheckout) {
                _enrollCheckBoxChecked.value = false
                updatePrebooking(customerProfileValue.rewardsNumber, customerProfileValue.crowd?.value, customerProfileValue.tierType)
                // Consents are merged only into existing checkbox data. If the consents fail to
                // load, or no checkbox data exists, nothing changes.
                checkoutService.getConsentPreferences().getOrNull()?.let { consents ->
                    checkboxesData.value = checkboxesData.value?.updateConsents(
                        consents,
                        customerProfileValue.telephone
                    )
                }
            }
            _customerProfile.emit(customerProfileValue)
            // Details are built from the profile only when countries are loaded and no details
            // exist yet, so details the guest already entered are kept.
            countries.value?.let {
                if (detailsViewModel.value == null) {
                    _detailsViewModel.value = MyDetailsViewModel(
                        customerProfileValue,
                        it,
                        hasCommission
                    )
                }
            }
        }
    }

    /**
     * Without a pre-booking id it ends loading and does nothing. On success the new id is loaded
     * through loadPrebookingData with guestChanged set. On failure the error is posted as an
     * UNRECOVERABLE_ERROR internal problem.
     */
    internal fun updatePrebooking(loyaltyNumber: String, crowd: String?, tierType: TierType?) {
        launch {
            loadingState.value = true
            val prebookingId = preBookingData.value?.preBookingId ?: run {
                loadingState.value = false
                return@launch
            }
            checkoutService.updatePrebookingAfterLogin(prebookingId,
                                                       loyaltyNumber,
                                                       crowd,
                                                       tierType).let { result ->
                // On success the new prebooking is loaded before the id is passed on
                val newPreBookingId: Either<DomainException, String> = when (result) {
                    is Either.Left -> Either.Left(result.l)
                    is Either.Right -> {
                        loadPrebookingData(newPreBookingId = result.r, guestChanged = true)
                        Either.Right(result.r)
                    }
                }
                // Only the failure branch posts an error; success needs no further work here.
                if (newPreBookingId is Either.Left) {
                    errorState.value = newPreBookingId.l.asInternalProblem(InternalProblem.UNRECOVERABLE_ERROR)
                }
            }

            loadingState.value = false
        }
    }

    /**
     * Stores the details and mirrors whether the booking is for oneself into any existing checkbox
     * data. It then pulses the free breakfast flag, because freeVipBreakfast depends on
     * bookingFor.
     */
    fun updateDetailsViewModel(myDetailsViewModel: MyDetailsViewModel) {
        launch {
            _detailsViewModel.value = myDetailsViewModel

            checkboxesData.value = checkboxesData.value?.copy(isBookingForMySelf = myDetailsViewModel.bookingFor.mySelf())
            triggerUpdateFreeVipBreakfast()
        }
    }

    /**
     * Copies the email and phone consent states into the checkbox data. Nothing happens before
     * start has posted that data.
     */
    fun updateDetailsConsents(consentViewState: MyDetailsConsentViewState) {
        checkboxesData.value = checkboxesData.value?.copy(
                emailMyDetailsConsent = consentViewState.emailConsentCheckboxChecked, phoneMyDetailsConsent = consentViewState.phoneConsentCheckboxChecked)
    }

    /**
     * The pre-booking is released first, so the screen closes only after ignoreBooking returns. A
     * failed release is logged and does not stop the close.
     */
    fun finish() {
        launch {
            ignoreBooking()
            router.close()
        }
    }

    /**
     * Runs only when room configurations exist. It transliterates the details and the room guests,
     * builds the consents, and then takes either the gateway path or the direct confirmation path.
     * Any thrown failure ends loading, and a DomainException is also tracked as a form error and
     * posted.
     */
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
                        { originalDetailsViewModel.applyTransliterableFields(it) }
                    )

                    // Attempt to transliterate the guest fields of each room configuration.
                    val guestTransliterationFields = rooms.transliterationGuestFields()
                    // As with the details, a failed transliteration falls back to the unchanged
                    // rooms. On success the returned names are handed back in the same room and
                    // guest order they were collected in.
                    val newRoomConfigurations =
                        transliterationService.transliterate(guestTransliterationFields).fold(
                            { rooms },
                            { transliteratedGuestFields -> rooms.applyTransliterations(transliteratedGuestFields) }
                        )

                    // The default preferences are used when no checkbox data exists.
                    val userConsentPreferences = checkboxesData.value?.let {
                        UserCheckoutConsentPreferences.build(
                            detailsViewModel.value != null,
                            newDetailsModel.telephone != null,
                            radissonNewsLetterChecked,
                            otherNewsLetterChecked,
                            it
                        )
                    } ?: UserCheckoutConsentPreferences()

                    // Read at booking time, after start and any login have adjusted the flag.
                    val enroll = enrollCheckBoxChecked.value

                    val externalReference = preBookingData.value?.externalReference

                    // The gateway path needs both an online payment and a credit card guarantee,
                    // and it uses only the first online payment. For example, a credit card with
                    // no online payments, or any non-card guarantee, confirms directly.
                    if (onlinePayments.isNotEmpty() && paymentMethod.guaranteeType.isCreditCard) {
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
                    loadingState.value = false
                    // A failure that is not a DomainException only ends loading, with no tracking
                    // and no error posted.
                    val error = exception as? DomainException
                    if (error != null) {
                        trackFormErrorEvent(originalDetailsViewModel, error)
                        errorState.value = error
                    }
                }
            }
        }
    }

    /**
     * Loading ends on both branches. A failure is posted. A success with a null booking id only
     * ends loading, while a success with a booking id goes on to tracking and the confirmation
     * screen, using the details currently held.
     */
    fun confirmOnlinePayment(
        bookingId: String,
        enrollGuest: Boolean,
        isLoyaltyMembershipRequired: Boolean,
        verNum: String,
        responseBody: String? = null
    ) {
        launch {
            loadingState.value = true

            checkoutService.confirmOnlinePayment(bookingId, verNum, responseBody).fold(
                {
                    loadingState.value = false
                    errorState.value = it
                },
                {
                    loadingState.value = false
                    it?.let {
                        onConfirmBookingSuccess(
                            detailsViewModel.value!!,
                            it,
                            enrollGuest,
                            isLoyaltyMembershipRequired
                        )
                    }
                }
            )
        }
    }

    /**
     * confirmBooking yields an error and a reservation id, either of which may be null, and each
     * is handled on its own. The passed block tracks express enrollment and sign-up with the
     * reference it receives.
     */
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
        val (err, reservationId) = checkoutService.confirmBooking(
            preBookingId,
            detailsViewModel,
            roomDetails,
            paymentMethod,
            checkExpressRadissonRewardsCheckBox,
            userConsentPreferences,
            externalReference
        ) {
            trackExpressEnroll(detailsViewModel, it)

            analyticsManager.trackSignUp(SignupMethod.BOOK_AND_JOIN)
            RhgAppLogin().track()
        }
        // Loading ends before either outcome is handled.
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

    /**
     * Requests an online payment gateway with the same booking data as a direct confirmation, plus
     * the online payment and the MIT choice. A failure goes to onConfirmBookingError, and a
     * success goes to a PaymentGatewayReady built with this ViewModel and openThirdPartyPayment.
     * Loading ends afterwards in both cases.
     */
    private suspend fun getPaymentGateway(
        preBookingId: String,
        detailsViewModel: MyDetailsViewModel,
        room: List<CheckoutRoomConfiguration>,
        paymentMethod: PaymentMethod,
        enrollChecked: Boolean,
        userConsentPreferences: UserCheckoutConsentPreferences,
        externalReference: String?,
        loyaltyMembershipRequired: Boolean,
        onlinePayment: OnlinePayment,
        mitChecked: Boolean?,
        openThirdPartyPayment: () -> Unit
    ) {
        // This is handed to the gateway call rather than run here. The enrollment reference
        // becomes the loyalty id in tracking.
        val bookExpressEnrollment: (reference: String?) -> Unit = {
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
            PaymentGatewayReady(this, onlinePayment, enrollChecked, loyaltyMembershipRequired, openThirdPartyPayment)
        )
        loadingState.value = false
    }

    // The MIT consent is only sent when the payment offers it as optional.
    private fun getMitChecked(onlinePayment: OnlinePayment, mitChecked: Boolean?): Boolean? =
        when (onlinePayment.mitType) {
            // For example, OPTIONAL with null gives false and OPTIONAL with true gives true. Any
            // other MIT type gives null, whatever was checked.
            MitType.OPTIONAL -> mitChecked ?: false
            else -> null
        }

    /**
     * Flattens rooms, then guests, then each guest's fields, in that order. applyTransliterations
     * relies on the same order.
     */
    private fun List<CheckoutRoomConfiguration>.transliterationGuestFields(): List<String> =
        flatMap { it.guests }
                .flatMap { it.transliterationFields }

    /**
     * The copied list is shared across all guests, so each guest consumes the next entries. For
     * example, fields [n1, s1, n2, s2] for two guests give the first guest n1 and s1 and the
     * second guest n2 and s2.
     */
    internal fun List<CheckoutRoomConfiguration>.applyTransliterations(
        fields: List<String>
    ): List<CheckoutRoomConfiguration> {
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
        // Each guest type takes two entries, name then surname. With only one entry left, the
        // second removeFirst throws and the guest stays unchanged, but that first entry has still
        // been consumed.
        when (val guest = this) {
            is CheckoutMainGuest -> guest.copy(
                name = mutableFieldList.removeFirst(),
                surname = mutableFieldList.removeFirst()
            )
            is CheckoutOtherGuest -> guest.copy(
                name = mutableFieldList.removeFirst(),
                surname = mutableFieldList.removeFirst()
            )
            is CheckoutMainGuestCopy -> guest.copy(
                name = mutableFieldList.removeFirst(),
                surname = mutableFieldList.removeFirst()
            )
        }
    }.getOrElse { this }

    /**
     * Tracks the form submission before navigating to the confirmation with the booking id and the
     * enrollment flags.
     */
    private fun onConfirmBookingSuccess(
        myDetailsViewModel: MyDetailsViewModel,
        bookingId: String,
        enrollChecked: Boolean,
        loyaltyMembershipRequired: Boolean
    ) {
        trackSuccessEvent(myDetailsViewModel)
        router.navigateToConfirmation(bookingId, enrollChecked, loyaltyMembershipRequired)
    }

    /**
     * An existing loyalty member is sent to sign in with the entered email, with no error event
     * and no error posted. Every other error is tracked as a form error and posted.
     */
    internal fun onConfirmBookingError(
        error: DomainException,
        detailsViewModel: MyDetailsViewModel
    ) {
        when {
            error.isApiProblem(ApiProblem.LOYALTY_MEMBER_EXISTS) -> {
                router.navigateToEnrollSignInExist(detailsViewModel.email)
            }
            else -> {
                trackFormErrorEvent(detailsViewModel, error)
                errorState.value = error
            }
        }
    }

    /**
     * Tracks the enrollment as not authenticated, with the given reference as the loyalty id and
     * the city and country taken from the details.
     */
    private fun trackExpressEnroll(detailsViewModel: MyDetailsViewModel, reference: String?) {
        val trackingData = SuccessfulEnrollmentEvent.Data(
            profileCity = detailsViewModel.city.orEmpty(),
            profileCountry = detailsViewModel.country.code,
            is_authenticated = false,
            loyaltyId = reference
        )
        tagManager.createAndTrack(SuccessfulEnrollmentEvent, trackingData)
    }

    private fun trackSuccessEvent(viewModel: MyDetailsViewModel) {
        tagManager.createAndTrack(FormSubmissionEvent, buildViewData(viewModel))
    }

    private fun trackFormErrorEvent(viewModel: MyDetailsViewModel, error: DomainException) {
        val errorTag = FormErrorEvent.Data(buildViewData(viewModel), error.message.orEmpty())
        tagManager.createAndTrack(FormErrorEvent, errorTag)
    }

    /**
     * Accepts null details, as onBackPressed may pass, and each missing field falls back through
     * orEmpty.
     */
    private fun buildViewData(viewModel: MyDetailsViewModel?) = FormEvent.Data(
        form_name = "booking_checkout_form",
        form_user_postal = viewModel?.postalCode.orEmpty(),
        form_user_city = viewModel?.city.orEmpty(),
        form_user_country = viewModel?.country?.code.orEmpty()
    )

    /**
     * Does nothing without a pre-booking id. A failed call is passed to logErrorToFirebase and is
     * not thrown.
     */
    private suspend fun ignoreBooking() {
        preBookingData.value?.preBookingId?.let {
            checkoutService.ignoreBooking(it).logErrorToFirebase()
        }
    }

    /**
     * Releases the pre-booking, tracks form abandonment with the focused view id, then closes the
     * screen.
     */
    fun onBackPressed(focusedViewId: String) {
        launch {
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

    /**
     * Only the first transliterated entry is used. It goes to the LiveData for the field's type,
     * as a copy of the original field. On failure nothing is posted, but loading still ends.
     */
    fun transliterate(transliteration: Transliteration) {
        launch {
            loadingState.value = true

            val (_, transliteratedName) = transliterationService.transliterate(listOf(transliteration.text))
            loadingState.value = false

            transliteratedName?.firstOrNull()?.let { name ->
                when (transliteration) {
                    is GuestTransliteration -> transliteratedGuestField.value = transliteration.copy(text = name)
                    is ProfileTransliteration -> transliteratedProfileField.value = transliteration.copy(text = name)
                }
            }
        }
    }

    fun clearProfileTransliteration(transliteration: ProfileTransliteration) {
        transliteratedProfileField.value = transliteration.copy(
            text = ""
        )
    }

    /**
     * The enroll flag always follows the checkbox. The checkbox data is updated only when it
     * exists and passes the property check below.
     */
    fun enrollCheckboxPressed(isEnrolled: Boolean) {
        _enrollCheckBoxChecked.value = isEnrolled
        val value = checkboxesData.value
        if (value != null && value.isParkPlazaOrEdwardian) {
            checkboxesData.value = value.copy(
                enrollCheckbox = isEnrolled
            )
        }
    }

    /**
     * Tracks the added voucher, then applies it. A successful application targets the APPLIED
     * phase.
     */
    fun addVoucherCode(voucherCode: String) {
        tagManager.createAndTrack(VoucherAddedCheckoutEvent.withCode(voucherCode))

        updateVoucherCode(
            voucherCode = voucherCode,
            voucherPhase = VoucherPhase.APPLIED
        ) { code, request -> checkoutService.applyVoucherCode(code, request) }
    }

    /**
     * Runs only when the current pre-booking has a voucher, and removes that code.
     */
    fun removeVoucherCode() {
        preBookingData.value?.voucher?.code?.let { code ->
            updateVoucherCode(
                voucherCode = code,
                voucherPhase = VoucherPhase.DELETED
            ) { code, request -> checkoutService.removeVoucherCode(code, request) }
        }
    }

    /**
     * Sets PROCESSING, then calls func with the pre-booking id and a request for the code. On
     * success the returned id is loaded and showRedeemPointsDialog settles the phase. On failure
     * the phase returns to IDLE and the error is posted. The success branch returns Right, so the
     * left projection that follows does nothing.
     */
    private fun updateVoucherCode(
        voucherCode: String,
        voucherPhase: VoucherPhase,
        func: suspend (String, VoucherModificationPreBookingRequest) -> Either<DomainException, String>
    ) {
        launch {
            _voucherPhase.value = VoucherPhase.PROCESSING

            val preBookingId = preBookingData.value?.preBookingId ?: return@launch
            loadingState.value = true

            func(preBookingId, VoucherModificationPreBookingRequest(voucherCode)).right().inlineFlatMap {
                loadPrebookingData(it)
                showRedeemPointsDialog(voucherPhase)
                Either.Right(Unit)
            }.left().inlineFlatMap {
                resetVoucherStatus()
                errorState.value = it
                Either.Left(it)
            }

            loadingState.value = false
        }
    }

    /**
     * Only tracks the event; the voucher is not changed.
     */
    fun trackVoucherActionEvent() {
        tagManager.createAndTrack(AddVoucherCheckoutEvent)
    }

    /**
     * Does nothing unless the user went to upselling from here. A pre-booking kept in memory is
     * set up as it is, without a fetch. Otherwise the current pre-booking is refetched by id,
     * checked for a changed stay under redemption, and set up.
     */
    fun updatePreBookingAfterUpsell() {
        launch {
            if( !comesFromUpselling) return@launch

            val preBooking = checkoutService.getPrebookingInMemory()
            if(preBooking != null){
                setUpPrebookingData(preBooking, false)
                comesFromUpselling = false
                return@launch
            }

            // TODO _preBookingData can be null here
            loadingState.value = true
            // A failed fetch posts its DomainException. Loading ends and the upselling mark is
            // cleared either way.
            runCatching {
                _preBookingData.value?.preBookingId?.let { preBookingId ->
                    checkoutService.getPreBooking(preBookingId)
                        .getOrThrow { it }
                }?.let { prebooking ->
                    checkUpsellAndRedeem(prebooking)
                    setUpPrebookingData(prebooking, false)

                }
            }.onFailure { error -> (error as? DomainException)?.let { errorState.value = it } }
            loadingState.value = false
            comesFromUpselling = false
        }
    }

    /**
     * Throws on a failed fetch, so callers need their own runCatching. guestChanged is passed on
     * to setUpPrebookingData.
     */
    internal suspend fun loadPrebookingData(newPreBookingId: String, guestChanged: Boolean = false) {
        val newPreBooking = checkoutService.getPreBooking(newPreBookingId)
            .getOrThrow { it }

        setUpPrebookingData(newPreBooking, guestChanged)
    }

    private fun updatePrebookingData(newPreBooking: PreBooking, guestChanged: Boolean = false) {
        launch {
            _preBookingData.emit(newPreBooking)
            if (guestChanged) triggerUpdateFreeVipBreakfast()
        }
    }

    /**
     * Returns the job so callers can wait for the reload. hasAppliedRedemption is set before
     * loading, so it already holds the new value when the pre-booking is emitted. Passing false
     * for withLoading leaves loadingState to the caller.
     */
    fun updatePrebooking(
        newPreBookingId: String,
        isPointsRedeemed: Boolean,
        withLoading: Boolean = true,
    ): Job = viewModelScope.launch {
        if (withLoading) loadingState.value = true
        hasAppliedRedemption.value = isPointsRedeemed
        runCatching { loadPrebookingData(newPreBookingId) }
            .onFailure { error -> (error as? DomainException)?.let { errorState.value = it } }
        if (withLoading) loadingState.value = false
    }

    /**
     * Without a pre-booking id it ends loading and returns. On success the reload job is joined
     * before loading ends. On failure the error is posted and there is no job to join.
     */
    fun removeRedeemPoints() = viewModelScope.launch {
        loadingState.value = true
        val id = preBookingData.value?.preBookingId ?: run {
            loadingState.value = false
            return@launch
        }
        var reload: Job? = null
        val result = checkoutService
            .removeRedeemPoints(id)
            .right()
            .flatMap {
                // Passing false for withLoading leaves loadingState to this coroutine, and passing
                // false for isPointsRedeemed clears hasAppliedRedemption. The child job is
                // awaited below before loading ends.
                reload = updatePrebooking(it, false, false)
                Either.Right(it)
            }
        result.left().map { errorState.value = it }
        reload?.join()
        loadingState.value = false
    }

    /**
     * Moves to the given phase only while a voucher call is in progress and points are redeemed.
     * For example, applying a voucher with points redeemed gives APPLIED, and without redeemed
     * points gives IDLE. The redemption flag is cleared in both cases.
     */
    private fun showRedeemPointsDialog(status: VoucherPhase) {
        if (voucherStatus.value == VoucherPhase.PROCESSING && hasAppliedRedemption.value) {
            _voucherPhase.value = status
        } else {
            resetVoucherStatus()
        }
        hasAppliedRedemption.value = false
    }

    internal fun resetVoucherStatus() {
        _voucherPhase.value = VoucherPhase.IDLE
    }

    /**
     * Clears MODIFY only while points are redeemed; otherwise the status is left unchanged.
     */
    internal fun resetUpsellingStatus() {
        if (hasAppliedRedemption.value && _upsellingStatus.value == UpsellingStatus.MODIFY) {
            _upsellingStatus.value = UpsellingStatus.EMPTY
        }
    }

    /* ---------------------------------------------------------------------------------------------
    --------------------------------------- Upselling Offers ----------------------------------------
    --------------------------------------------------------------------------------------------- */


    fun goToUpsellingScreen() {
        // Does nothing without a pre-booking. The pre-booking is stored in memory and
        // comesFromUpselling is set before the flag goes up, so updatePreBookingAfterUpsell can
        // pick it up on return.
        launch {
            preBookingData.value?.let {
                comesFromUpselling = true
                checkoutService.setPrebookingInMemory(it)
                _goToUpselling.emit(true)
            }
        }
    }

    /**
     * Resets the flag so that a later goToUpsellingScreen produces a change.
     */
    fun restartGoToUpselling() {
        launch {
            _goToUpselling.emit(false)
        }
    }

    /**
     * start calls this with the loaded pre-booking's expiration.
     */
    internal suspend fun updatePreBookingExpirationDate(expirationDate: LocalDateTime) {
        _preBookingExpirationDate.emit(expirationDate)
    }

    /* ---------------------------------------------------------------------------------------------
    ------------------------------------ Free Vip Breakfast -----------------------------------------
    --------------------------------------------------------------------------------------------- */

    internal fun triggerUpdateFreeVipBreakfast() {
        // Setting true and then false notifies each active observer of both values and leaves the
        // value at false, so a later observer does not see a stale true. Like every LiveData value
        // setter, these calls must run on the main thread.
        isFreeVipBreakfastChanged.value = true
        isFreeVipBreakfastChanged.value = false
    }
}
