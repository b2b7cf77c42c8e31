/*
 * Builds one flat analytics record from the stored settings and search preferences, an optional
 * pre-booking and the confirmed rooms. The secondary constructor reads each field straight from
 * these sources through null-safe chains, so any absent source leaves its field null and does not
 * fail. Private companion helpers turn the per-room occupancy list and the rate code into single
 * strings.
 */
package com.fenleren.hotels.common.analytics

import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.extensions.daysLeft
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.confirmation.domain.model.RoomConfirm

data class AnalyticsCommonEventData(
    val language: String?,
    val adults: String?,
    val children: String?,
    val bookingWindow: Int?,
    val checkInDate: String?,
    val checkOutDate: String?,
    val checkInDay: String?,
    val checkOutDay: String?,
    val rooms: Int?,
    val rateCode: String?,
    val redemptionType: String?,
    val facilitator: String?,
    val morRate: Boolean?,
    val bed_type: String?,
    val loggedIn: Boolean?
) : EventData {

    /**
     * rateCode uses plain let rather than ?.let, so formatting still runs when there is no
     * pre-booking; a null code gives an empty string, which takeIf turns into null. bed_type joins
     * the non-null bed codes with "|", for example "K|Q", and is null when none exist. loggedIn is
     * true only when reading user preferences returns Right.
     */
    constructor(
        analyticsCommonPreferences: AnalyticsCommonPreferences,
        prebooking: PreBooking? = null,
        roomConfirmList: List<RoomConfirm> = emptyList()
    ) : this(
        language = analyticsCommonPreferences.settingsPreferences?.languageCode,
        adults = analyticsCommonPreferences.searchPreferences?.searchOccupancy?.foldToString { it.adults },
        children = analyticsCommonPreferences.searchPreferences?.searchOccupancy?.foldToString { it.childrenSize },
        bookingWindow = analyticsCommonPreferences.searchPreferences?.checkInDate?.daysLeft(),
        checkInDate = analyticsCommonPreferences.searchPreferences?.checkInDate?.formatPattern(DATE_TIME_FORMAT),
        checkOutDate = analyticsCommonPreferences.searchPreferences?.checkOutDate?.formatPattern(DATE_TIME_FORMAT),
        checkInDay = analyticsCommonPreferences.searchPreferences?.checkInDate?.formatPattern(DATE_DAY_FORMAT),
        checkOutDay = analyticsCommonPreferences.searchPreferences?.checkOutDate?.formatPattern(DATE_DAY_FORMAT),
        rooms = analyticsCommonPreferences.searchPreferences?.searchOccupancy?.size,
        rateCode = prebooking?.stayOccupancy?.rate?.code.let { code ->
            analyticsCommonPreferences.searchPreferences?.searchOccupancy?.formatRatesCode(
                roomNights = analyticsCommonPreferences.searchPreferences.numberOfNights,
                rateCode = code
            )
        }?.takeIf { it.isNotEmpty() },
        redemptionType = prebooking?.priceSummary?.getBookingRedemptionType(),
        facilitator = analyticsCommonPreferences.preferencesHelper.getDeepLinkAnalytics()?.facilitator?.unExpiredId,
        morRate = prebooking?.loyaltyMembershipRequired,
        bed_type = roomConfirmList.mapNotNull { it.option?.bedTypeCode }.joinToString("|").takeIf { it.isNotEmpty() },
        loggedIn = analyticsCommonPreferences.userPreferencesRepository.getUserPreferences().isRight()
    )

    companion object {
        // Concatenates the selected value of each room with no separator, so adults of 2 and 1 in
        // two rooms give "21"; an empty list gives "".
        private fun <T> (List<T>).foldToString(func: (T) -> Any?): String =
            fold("") { accumulator, element -> "$accumulator${func.invoke(element)}" }

        /**
         * Repeats the rate code once per room (comma-separated) and once per night (pipe-separated).
         */
        private fun List<SearchOccupancy>.formatRatesCode(roomNights: Int, rateCode: String?): String =
            rateCode
                ?.repeatWithSeparator(size, ",")
                ?.repeatWithSeparator(roomNights, "|")
                .orEmpty()

        // A count of zero yields an empty string.
        private fun String.repeatWithSeparator(times: Int, separator: String): String =
            ArrayList<String>(times).apply {
                repeat(times) {
                    add(this@repeatWithSeparator)
                }
            }.joinToString(separator)
    }
}

/**
 * In standard date patterns, "EEEE" gives the full weekday name and "yyyy-MM-dd" gives a
 * year-month-day date.
 */
private const val DATE_DAY_FORMAT = "EEEE"
private const val DATE_TIME_FORMAT = "yyyy-MM-dd"
