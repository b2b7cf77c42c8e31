/*
 * Sends app analytics to Firebase Analytics by mapping each tracking call to a standard Firebase
 * event with its parameters. Simple events build a bundle directly. Checkout, hotel overview and
 * purchase go through logEventCommonParams, which runs the caller's parameter block and then
 * appends the shared fields from AnalyticsCommonEventData.
 */
package com.fenleren.hotels.common.analytics.firebase

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.fenleren.hotels.common.analytics.AnalyticsCommonEventData
import com.fenleren.hotels.common.analytics.AnalyticsService
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.Hotel

class FirebaseAnalyticsService(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsService {

    override fun trackSearch(search: String) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SEARCH,
            bundleOf(FirebaseAnalytics.Param.SEARCH_TERM to search),
        )
    }

    override fun trackSignUp(method: SignupMethod) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SIGN_UP,
            bundleOf(FirebaseAnalytics.Param.METHOD to method.key),
        )
    }

    /**
     * Login carries no parameters, so an empty bundle is passed.
     */
    override fun trackLogin() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.LOGIN,
            bundleOf(),
        )
    }

    override fun trackCheckout(
        hotelCode: String,
        hotelName: String,
        eventData: AnalyticsCommonEventData,
    ) {
        // Hotel code and name become the item id and item name, and the shared booking fields from
        // eventData follow them.
        firebaseAnalytics.logEventCommonParams(FirebaseAnalytics.Event.BEGIN_CHECKOUT, eventData) {
            param(FirebaseAnalytics.Param.ITEM_ID, hotelCode)
            param(FirebaseAnalytics.Param.ITEM_NAME, hotelName)
        }
    }

    override fun trackHotelOverview(hotelCode: String, eventData: AnalyticsCommonEventData) {
        firebaseAnalytics.logEventCommonParams(FirebaseAnalytics.Event.VIEW_ITEM, eventData) {
            param(FirebaseAnalytics.Param.ITEM_ID, hotelCode)
        }
    }

    override fun trackRoomDisplay(hotelCode: String) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to hotelCode,
            ),
        )
    }

    /**
     * Each id becomes its own bundle holding only an item id, and the bundles are passed as an
     * array; an empty list sends an empty array.
     */
    override fun trackSearchResults(ids: List<String>) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.VIEW_ITEM_LIST,
            bundleOf(
                FirebaseAnalytics.Param.ITEMS to ids.map { bundleOf(FirebaseAnalytics.Param.ITEM_ID to it) }
                    .toTypedArray()
            )
        )
    }

    override fun trackConfirmation(booking: Booking, hotel: Hotel, exchangeRateUsd: Double, eventData: AnalyticsCommonEventData) {
        // The total with tax, converted using exchangeRateUsd, is computed once and reused for
        // both value fields.
        val revenueUsd = booking.priceSummary.getTotalWithTax(exchangeRateUsd)
        firebaseAnalytics.logEventCommonParams(FirebaseAnalytics.Event.PURCHASE, eventData) {
            param(FirebaseAnalytics.Param.ITEM_ID, hotel.code)
            param(FirebaseAnalytics.Param.ITEM_NAME, hotel.name)
            param(FirebaseAnalytics.Param.NUMBER_OF_NIGHTS, booking.stayDates.numberOfNights.toLong())
            param(FirebaseAnalytics.Param.VALUE, revenueUsd)
            // value10 is a tenth of the revenue, so 250.0 gives 25.0.
            param("value10", revenueUsd * 0.1)
            param(FirebaseAnalytics.Param.PRICE, booking.priceSummary.getRevenue(exchangeRateUsd))
            // Currency is fixed to USD because every amount here is computed with exchangeRateUsd.
            param(FirebaseAnalytics.Param.CURRENCY, "USD")
            param(FirebaseAnalytics.Param.TAX, booking.priceSummary.getTotalTaxesAndFees(exchangeRateUsd))
            param(FirebaseAnalytics.Param.TRANSACTION_ID, booking.bookingId)
        }
    }

    /**
     * Runs the event-specific block first and then adds the common parameters to the same builder.
     * Because the bundle keeps the last value for each key, a common parameter would replace an
     * event parameter of the same name.
     */
    private fun FirebaseAnalytics.logEventCommonParams(
        event: String,
        eventData: AnalyticsCommonEventData,
        params: ParametersBuilder.() -> Unit
    ) = logEvent(
        event,
        ParametersBuilder()
            .apply(params)
            .apply { commonParameters(eventData) }
            .bundle,
    )

    /**
     * Each field is added only when it is non-null, so missing data leaves the key out rather than
     * sending an empty value.
     */
    private fun ParametersBuilder.commonParameters(eventData: AnalyticsCommonEventData) {
        eventData.language?.let { param("page_language", it) }
        eventData.adults?.let { param("adults", it) }
        eventData.children?.let { param("children", it) }
        // Booking window and rooms are converted with toLong() so they are sent as numbers.
        eventData.bookingWindow?.let { param("booking_window", it.toLong()) }
        // Check-in and check-out dates are each sent twice, under two parameter names.
        eventData.checkInDate?.let { param("check_in_date", it) }
        eventData.checkInDate?.let { param("start_date", it) }
        eventData.checkOutDate?.let { param("check_out_date", it) }
        eventData.checkOutDate?.let { param("end_date", it) }
        eventData.checkInDay?.let { param("checkin_day", it) }
        eventData.checkOutDay?.let { param("checkout_day", it) }
        eventData.rooms?.let { param("rooms", it.toLong()) }
        eventData.rateCode?.let { param("rate_code", it) }
        eventData.redemptionType?.let { param("redemption_type", it) }
        eventData.facilitator?.let { param("facilitator", it) }
        // morRate and loggedIn are sent as their toString() text, not as numbers or flags.
        eventData.morRate?.let { param("mor_rate", it.toString()) }
        eventData.bed_type?.let { param("bed_type", it) }
        eventData.loggedIn?.let { param("logged_in", it.toString()) }
    }
}
