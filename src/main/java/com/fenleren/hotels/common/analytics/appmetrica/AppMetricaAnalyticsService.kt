/*
 * Sends the app's analytics events to the Yandex AppMetrica SDK through the shared
 * AnalyticsService interface. Each tracking method fills a BuildParams map inside a builder lambda
 * and then passes it to YandexMetrica.reportEvent. Checkout, hotel-view and purchase events also
 * get the booking context from AnalyticsCommonEventData, which is added after the method's own
 * parameters. A confirmed booking also sends two e-commerce events built from the same order. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.fenleren.hotels.common.analytics.appmetrica

import com.fenleren.hotels.common.analytics.AnalyticsCommonEventData
import com.fenleren.hotels.common.analytics.AnalyticsService
import com.fenleren.hotels.common.analytics.filterNullOrEmpty
import com.fenleren.hotels.common.analytics.firebase.SignupMethod
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.Hotel
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceCartItem
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceOrder
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct

class AppMetricaAnalyticsService : AnalyticsService {

    override fun trackSearch(search: String) {
        logEvent(AppMetrica.Events.SEARCH) {
            param(AppMetrica.Params.SEARCH_TERM, search)
        }
    }

    override fun trackSignUp(method: SignupMethod) {
        logEvent(AppMetrica.Events.SIGN_UP) {
            param(AppMetrica.Params.METHOD, method.key)
        }
    }

    override fun trackLogin() {
        logEvent(AppMetrica.Events.LOGIN) {}
    }

    override fun trackCheckout(hotelCode: String, hotelName: String, eventData: AnalyticsCommonEventData) {
        logEventCommonParams(AppMetrica.Events.BEGIN_CHECKOUT, eventData) {
            param(AppMetrica.Params.ITEM_ID, hotelCode)
            param(AppMetrica.Params.ITEM_NAME, hotelName)
        }
    }

    override fun trackHotelOverview(hotelCode: String, eventData: AnalyticsCommonEventData) {
        logEventCommonParams(AppMetrica.Events.VIEW_ITEM, eventData) {
            param(AppMetrica.Params.ITEM_ID, hotelCode)
        }
    }

    override fun trackRoomDisplay(hotelCode: String) {
        logEvent(AppMetrica.Events.SELECT_CONTENT) {
            param(AppMetrica.Params.ITEM_ID, hotelCode)
        }
    }

    override fun trackSearchResults(ids: List<String>) {
        logEvent(AppMetrica.Events.VIEW_ITEM_LIST) {
            // Each id becomes its own single-entry map under ITEM_ID, so ids ["a","b"] produce
            // [{item_id=a},{item_id=b}]; an empty list still reports the event with an empty items
            // list.
            val items = ids.map { id -> mapOf(AppMetrica.Params.ITEM_ID to id) }
            param(AppMetrica.Params.ITEMS, items.toList())
        }
    }

    override fun trackConfirmation(
        booking: Booking,
        hotel: Hotel,
        exchangeRateUsd: Double,
        eventData: AnalyticsCommonEventData
    ) {
        logEventCommonParams(AppMetrica.Events.PURCHASE, eventData) {
            param(AppMetrica.Params.ITEM_ID, hotel.code)
            param(AppMetrica.Params.ITEM_NAME, hotel.name)
            // Converted to Long so the night count is sent as an integral number rather than as
            // whatever numeric type numberOfNights has.
            param(AppMetrica.Params.NUMBER_OF_NIGHTS, booking.stayDates.numberOfNights.toLong())
            // All money values are computed with exchangeRateUsd, so CURRENCY is sent as the fixed
            // "USD" to match them.
            param(AppMetrica.Params.PRICE, booking.priceSummary.getRevenue(exchangeRateUsd))
            param(AppMetrica.Params.TAX, booking.priceSummary.getTotalTaxesAndFees(exchangeRateUsd))
            param(AppMetrica.Params.CURRENCY, "USD")
            param(AppMetrica.Params.VALUE, booking.priceSummary.getTotalWithTax(exchangeRateUsd))
            param(AppMetrica.Params.TRANSACTION_ID, booking.bookingId)
        }
        // Runs after the plain purchase event, so one confirmation reports three events: the
        // custom purchase event, then e-commerce begin-checkout, then e-commerce purchase.
        sendEcomerceTransaction(booking, exchangeRateUsd, eventData, hotel)
    }

    private fun sendEcomerceTransaction(
        booking: Booking,
        exchangeRateUsd: Double,
        eventData: AnalyticsCommonEventData,
        hotel: Hotel
    ) {
        // The actual price is the total including tax, and the original price is the revenue
        // figure, both in USD.
        val price = ECommercePrice(
            ECommerceAmount(
                booking.priceSummary.getTotalWithTax(exchangeRateUsd),
                "USD"
            )
        )
        val originPrice = ECommercePrice(
            ECommerceAmount(
                booking.priceSummary.getRevenue(exchangeRateUsd),
                "USD"
            )
        )

        // The common event data is turned into a map and passed through filterNullOrEmpty before
        // it becomes the product payload.
        val payload = eventData.toMap().filterNullOrEmpty()

        val product = ECommerceProduct(hotel.code)
            .also {
                it.actualPrice = price
                it.originalPrice = originPrice
                it.name = hotel.name
                it.payload = payload
                // The category path has a single level, the name of the hotel's theatre.
                it.categoriesPath = listOf(hotel.theatre.name)
            }
        // One cart item with quantity 1.0, priced at the tax-inclusive total, so the order total
        // equals that total.
        val cartItem = ECommerceCartItem(product, price, 1.0)
        val orderEvent = ECommerceOrder(booking.bookingId, listOf(cartItem))

        // The same order object is reported twice, as begin-checkout first and then as purchase,
        // both keyed by the booking id.
        YandexMetrica.reportECommerce(ECommerceEvent.beginCheckoutEvent(orderEvent))
        YandexMetrica.reportECommerce(ECommerceEvent.purchaseEvent(orderEvent))
    }

    /**
     * Runs the caller's lambda on a fresh BuildParams and reports the resulting map under the
     * given event name.
     */
    private fun logEvent(event: String, block: AppMetrica.BuildParams.()-> Unit) {
        val params = AppMetrica.BuildParams()
        params.apply(block)
        YandexMetrica.reportEvent(event, params.build())
    }

    private fun logEventCommonParams(
        event: String,
        eventData: AnalyticsCommonEventData,
        block: AppMetrica.BuildParams.()-> Unit
    ) {
        val params = AppMetrica.BuildParams()
        params.apply(block)
        // Common parameters are added after the caller's block, so if both set the same key, the
        // common value overwrites the one set by the block.
        params.commonParameters(eventData)
        YandexMetrica.reportEvent(event, params.build())
    }

    /**
     * Adds one entry for each field of eventData that is not null and skips absent fields, so the
     * set of keys changes from event to event.
     */
    private fun AppMetrica.BuildParams.commonParameters(eventData: AnalyticsCommonEventData) {

        eventData.language?.also { pageLanguage ->
            param("page_language", pageLanguage)
        }
        eventData.adults?.also { adults ->
            param("adults", adults)
        }

        eventData.children?.also { children ->
            param("children", children)
        }

        eventData.bookingWindow?.also { bookingWindow ->
            param("booking_window", bookingWindow)
        }

        eventData.checkInDate?.also { checkInDate ->
            param("check_in_date", checkInDate)
        }

        // The check-in date is sent twice, once as check_in_date and once as start_date.
        eventData.checkInDate?.also { checkInDate ->
            param("start_date", checkInDate)
        }

        eventData.checkOutDate?.also { checkOutDate ->
            param("check_out_date", checkOutDate)
        }

        // The check-out date is likewise duplicated, as check_out_date and as end_date.
        eventData.checkOutDate?.also { checkOutDate ->
            param("end_date", checkOutDate)
        }

        eventData.checkInDay?.also { checkInDay ->
            param("checkin_day", checkInDay)
        }

        eventData.checkOutDay?.also { checkOutDay ->
            param("checkout_day", checkOutDay)
        }

        eventData.rooms?.also { rooms ->
            param("rooms", rooms)
        }

        eventData.rateCode?.also { rateCode ->
            param("rate_code", rateCode)
        }

        eventData.redemptionType?.also { redemptionType ->
            param("redemption_type", redemptionType)
        }

        eventData.facilitator?.also { facilitator ->
            param("facilitator", facilitator)
        }

        eventData.morRate?.also { morRate ->
            param("mor_rate", morRate)
        }

        eventData.bed_type?.also { bed_type ->
            param("bed_type", bed_type)
        }

        eventData.loggedIn?.also { is_user_logged_in ->
            param("logged_in", is_user_logged_in)
        }
    }

    class AppMetrica {
        /**
         * Collects event parameters in a mutable map, which is a new empty map unless one is
         * passed in.
         */
        class BuildParams constructor(private val map: MutableMap<String, Any> = mutableMapOf()) {
            /**
             * A null value is dropped and no key is added for it. A repeated name overwrites the
             * earlier value. Returns this so calls can be chained.
             */
            fun param(name: String, value: Any?): BuildParams {
                value?.also { map[name] = it }
                return this
            }

            fun build(): Map<String, Any> {
                // Returns the backing map itself, so any later param calls would also change the
                // returned map.
                return map
            }
        }

        /**
         * Event names passed as the first argument to reportEvent.
         */
        class Events {
            companion object {
                const val SEARCH = "search"
                const val SIGN_UP = "sign_up"
                const val LOGIN = "login"
                const val BEGIN_CHECKOUT = "begin_checkout"
                const val PURCHASE = "purchase"
                const val VIEW_ITEM = "view_item"
                const val VIEW_ITEM_LIST = "view_item_list"
                const val SELECT_CONTENT = "select_content"
            }
        }

        /**
         * Parameter keys used inside the builder lambdas. Common-parameter keys are written as
         * string literals in commonParameters instead.
         */
        class Params {
            companion object {
                const val SEARCH_TERM = "search_term"
                const val METHOD = "method"

                const val NUMBER_OF_NIGHTS = "number_of_nights"

                const val PRICE = "price"
                const val TAX = "tax"
                const val CURRENCY = "currency"
                const val VALUE = "value"
                const val TRANSACTION_ID = "transaction_id"
                const val ITEM_ID = "item_id"
                const val ITEM_NAME = "item_name"
                const val ITEMS = "items"
            }
        }
    }
}
