package com.fenleren.hotels.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption
import com.fenleren.hotels.common.analytics.AnalyticsCommonEventData
import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.EmptyData
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.BookingPreferencesEventData
import com.fenleren.hotels.common.analytics.booking.BookingPriceSummaryEventData
import com.fenleren.hotels.common.analytics.booking.BookingRateTypeEventData
import com.fenleren.hotels.common.analytics.booking.BookingReservationEventData
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.booking.view.CheckoutScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.deeplinks.SeoEventData
import com.fenleren.hotels.common.analytics.uncategorized.ScreenBrandEventData
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.getEur
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.listsHaveSameElements
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.functional.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.funktionale.either.Either

class CheckoutStateViewModel(
        private val checkoutService: CheckoutService,
        private val tagManager: TagManager,
        private val analyticsManager: AnalyticsManager,
        private val analyticsCommonPreferences: AnalyticsCommonPreferences
) : ViewModel() {

    companion object {
        /**
         * A rate of 1.0 leaves amounts as they are: a total of 250 stays 250 when no real rate is
         * known.
         */
        private const val DEFAULT_FALLBACK_EXCHANGE_RATE = 1.0
    }

    private val stayPrice = MutableLiveData<StayPrice>()
    private val priceSummaryData = MutableLiveData<PriceSummaryData>()
    private val _preBookingData = MutableStateFlow<PreBooking?>(null)
    private val hasAppliedRedemption = MutableStateFlow(false)
    private val _upsellingStatus = MutableStateFlow(UpsellingStatus.NONE)

    private fun checkUpsellAndRedeem(booking: PreBooking) {
        launch {
            // Only flags MODIFY when a redemption is already applied and the new booking's stay
            // options differ from those of the stored pre-booking.
            if (hasAppliedRedemption.value &&
                    !booking.contractedStayOptions.listsHaveSameElements(_preBookingData.value?.contractedStayOptions)) {
                _upsellingStatus.emit(UpsellingStatus.MODIFY)
            }
        }
    }

    suspend fun setupPriceSummary(booking: PreBooking, currency: String) {
        // Both lookups run before any state is set, so if either throws, the previous price state
        // stays as it was.
        val exchangeRate = checkoutService.getExchangeRate(currency).getOrThrow()
        val isPriceIncludingTax = checkoutService.isTaxIncluded().getOrThrow()

        // Setting LiveData value must happen on the main thread.
        stayPrice.value = StayPrice(priceSummary = booking.priceSummary, exchangeRate = exchangeRate)
        priceSummaryData.value = PriceSummaryData(PriceSummaryViewModel(booking, exchangeRate, isPriceIncludingTax), RateConditionsViewModel(booking))
    }

    /**
     * Fills the PriceSummaryViewModel with crowd data in the background and returns it right away.
     */
    fun updatePrebookingCrowdData(priceSummary: PriceSummaryViewModel): PriceSummaryViewModel {
        // The three parts run concurrently and the method returns before they finish, so callers
        // get the same instance, filled in later.
        launch {
            joinAll(
                    launch { updatePrebookingCrowdDataPart1(priceSummary) },
                    launch { updatePrebookingCrowdDataPart2(priceSummary) },
                    launch { updatePrebookingCrowdDataPart3(priceSummary) }
            )
        }
        return priceSummary
    }

    private suspend fun trackView(booking: PreBooking,
                                  hotel: Hotel,
                                  searchPreferences: SearchPreferences,
                                  loyaltyCustomer: LoyaltyCustomer?) {

        val bookingData = BookingReservationEventData(
                booking = booking
        )

        // A missing rate code is reported as an empty string.
        val bookingPreferences = BookingPreferencesEventData(ratePlanCode = booking.stayOccupancy.rate.code.orEmpty(),
                tripDay = booking.stayDates.numberOfNights,
                bookingStep = BookingStep.CHECKOUT_FORM,
                searchPreferences = searchPreferences)

        val rateTypeData = BookingRateTypeEventData(
                rateSearchType = booking.rateSearchType,
                rateCode = booking.voucher?.code
        )

        val uncategorizedData = ScreenBrandEventData(
                brand = "mall"
        )

        // Price summary data is sent only when the total with tax carries a currency; otherwise
        // EmptyData takes its place below.
        val priceSummaryData = booking.priceSummary.totalWithTax?.currency?.let {
            BookingPriceSummaryEventData(
                stateFulPriceSummary = booking.priceSummary,
                exchangeRateEur = getExchangeRateEur(it),
                exchangeRateUsd = getExchangeRateUsd(it)
            )
        }

        // Without a loyalty customer, the checkout event reports no redemption.
        val hasRedemption = loyaltyCustomer?.let {
            CheckoutRedemption(booking, it).hasRedemption()
        } ?: false

        // Event data is added before the track call so it is present when the screen event fires.
        tagManager.addEventData(bookingData + bookingPreferences + rateTypeData + uncategorizedData + (priceSummaryData ?: EmptyData))
        tagManager.createAndTrack(
                event = CheckoutScreenEvent,
                customData = CheckoutScreenEvent.Data(hasRedemption = hasRedemption) + HotelEventData(hotel) + SeoEventData(hotel.globalSeo)
        )

        tagManager.trackAirshipScreen(ScreenName.SCREENCHECKOUT.getTitle())

        analyticsManager.trackCheckout(hotel.code, hotel.name, AnalyticsCommonEventData(analyticsCommonPreferences, booking))
        // Runs only after every tracking call above has been made.
        removeDataLayers()
    }

    private suspend fun getExchangeRateEur(currency: String): Double {
        // A failed rate lookup or a missing EUR entry both fall back to 1.0, so the price is then
        // reported unconverted rather than the screen tracking failing.
        return when (val eitherExchangeRates = checkoutService.getAllExchangeRatesForCurrency(currency)) {
            is Either.Left -> Either.Left(eitherExchangeRates.l)
            is Either.Right -> Either.Right(eitherExchangeRates.r.getEur())
        }.getOrNull() ?: DEFAULT_FALLBACK_EXCHANGE_RATE
    }

}
