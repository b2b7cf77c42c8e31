/*
 * Holds the state of one hotel search (dates, rooms, rate type, destination or coordinate, codes)
 * as a serializable value. The with-style, use and apply methods never write to the instance; each
 * returns a copy. Input from a history entry or a deep link is checked on the way in: past dates
 * fall back to today and tomorrow, and out-of-bounds occupancy falls back to the default. Getters
 * derive nights, guest counts, sort order and the bookable range on each read, and
 * getParamsForDeeplink turns the state back into a query string.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.deeplinks.domain.SearchLinkParams
import com.fenleren.hotels.roomdisplay.root.presentation.model.SearchParams
import org.threeten.bp.LocalDate
import java.io.Serializable

data class SearchPreferences(
    var specialRateId: String = DEFAULT_RATE_ID,
    var checkInDate: LocalDate = defaultCheckInDate,
    var checkOutDate: LocalDate = defaultCheckOutDate,
    val flexibleDates: Boolean = false,
    val searchOccupancy: List<SearchOccupancy> = DefaultOccupancy(),
    val coordinate: Coordinate? = null,
    val destination: Destination? = null,
    var promotionalCode: String? = null,
    val autocompleteSearch: String? = null,
    val reservationStart: LocalDate? = null,
    val reservationEnd: LocalDate? = null,
    val minimumNightsStay: Int = MINIMUM_NIGHTS_STAY,
    val voucherCode: String? = null,
    private val isAnOfferSearch: Boolean = false,
    private val isBackFromRoomDisplay: Boolean = false,
    private val isBackFromResultList: Boolean = false,
    private val nearbyHotel: Destination? = null,
    private val travelAgentCode: String? = null,
) : Serializable {
    /**
     * Stored once at construction rather than recomputed on read; each copy re-runs it. With
     * MINIMUM_NIGHTS_STAY at 1, it is true only for a minimum of 2 or more nights.
     */
    val isMinLOSRequired = minimumNightsStay > MINIMUM_NIGHTS_STAY

    /**
     * Read on each access, so it follows changes to the var check-in and check-out dates.
     */
    val numberOfNights: Int
        get() = checkInDate.daysUntil(checkOutDate)

    val numOfAdults
        get() = searchOccupancy.numOfAdults

    val numOfGuests
        get() = searchOccupancy.numOfGuests

    val numOfChildren
        get() = searchOccupancy.numOfChildren

    val numOfRooms
        get() = searchOccupancy.numOfRooms

    val specialRate: RateSearchType
        get() = RateSearchType.getById(specialRateId, promotionalCode)

    /**
     * True only for an offer search that was not reached by navigating back from the result list
     * or room display.
     */
    val isNewSearch: Boolean
        get() = isAnOfferSearch && !isBackFromResultList && !isBackFromRoomDisplay

    val isBackFromOtherPage: Boolean
        get() = isBackFromRoomDisplay || isBackFromResultList

    /**
     * Compared with the device date at read time, so a stored search can turn invalid after
     * midnight.
     */
    val isCheckInDateInvalid: Boolean
        get() = checkInDate.isBefore(LocalDate.now())

    /**
     * Throws IllegalStateException when there is no destination, for example in a coordinate-only
     * search; getParamsForDeeplink depends on this.
     */
    val hotelCode: String
        get() = destination?.code ?: error("Missing Hotel Code")

    val nearbyHotelCode: String?
        get() = nearbyHotel?.code

    val hasDestinationOrLocation: Boolean
        get() = destination != null || coordinate != null

    val destinationHistorySearch: DestinationHistorySearch? get() = destination?.let { DestinationHistorySearch(it, this) }

    val hasVoucher: Boolean get() = voucherCode != null

    val availableRange: ClosedRange<LocalDate>?
        get() {
            // Both bounds must be present; a single bound gives null rather than an open range.
            if (reservationStart != null && reservationEnd != null) {
                return reservationStart..reservationEnd
            }
            return null
        }

    /**
     * The when has no else branch, so it covers both subtypes exhaustively; adding another
     * DestinationSearch subtype stops this from compiling until it is handled.
     */
    fun with(destination: DestinationSearch): SearchPreferences =
        when (destination) {
            is DestinationCurrentSearch ->
                with(destination)
            is DestinationHistorySearch ->
                with(destination)
        }

    /**
     * A destination and a coordinate are kept mutually exclusive: setting one clears the other.
     */
    fun with(newDestination: Destination): SearchPreferences =
        copy(
            coordinate = null,
            destination = newDestination,
        )

    fun with(search: DestinationCurrentSearch): SearchPreferences =
        copy(
            coordinate = null,
            destination = search.destination,
            autocompleteSearch = search.name,
        )

    /**
     * History dates are clamped separately. If today is the 10th, a stored 7th–10th stay becomes
     * 10th–11th. The rate is applied last, so it overrides the specialRateId copied from this
     * instance.
     */
    fun with(search: DestinationHistorySearch): SearchPreferences =
        copy(
            checkInDate = search.checkIn.takeIf { it >= defaultCheckInDate } ?: defaultCheckInDate,
            checkOutDate = search.checkOut.takeIf { it >= defaultCheckOutDate } ?: defaultCheckOutDate,
            flexibleDates = search.flexibleDates,
            searchOccupancy = search.occupancy.verifyOrDefault(),
            coordinate = null,
            destination = search.destination,
            autocompleteSearch = search.name,
        ).with(search.rateSearchType)

    fun with(newCoordinate: Coordinate): SearchPreferences {
        return copy(
            coordinate = newCoordinate,
            destination = null,
        )
    }

    /**
     * A null rate returns this unchanged. None keeps no id of its own and resets to the Lowest id.
     * The promotional code is always replaced by the rate's castedRateCode.
     */
    fun with(rateSearchType: RateSearchType?): SearchPreferences {
        return rateSearchType?.let {
            val rateSearchTypeOrNull = when (it) {
                RateSearchType.None -> null
                else -> it
            }

            copy(
                specialRateId = rateSearchTypeOrNull?.id ?: DEFAULT_RATE.id,
                promotionalCode = it.castedRateCode,
            )
        } ?: this
    }

    /**
     * Uses the code once. It becomes a TravelAgency rate and is then cleared, so a second call
     * returns the instance unchanged.
     */
    fun useTravelAgentCode(): SearchPreferences =
        travelAgentCode?.let {
            with(RateSearchType.TravelAgency(it))
                .copy(travelAgentCode = null)
        } ?: this

    fun withNearbyHotelAsDestination(): SearchPreferences =
        nearbyHotel?.let {
            copy(
                destination = it,
                nearbyHotel = null,
            )
        } ?: this

    /**
     * For a null or unlisted destination type, a set coordinate still selects near-me sorting;
     * otherwise the sort falls back to ResultPageSortByType.default.
     */
    fun getDefaultSort(isRecommendedAvailable: Boolean): ResultPageSortByType =
        when (destination?.type) {
            DestinationType.CITY, DestinationType.PLACE ->
                if (isRecommendedAvailable) {
                    ResultPageSortByType.RECOMMENDED
                } else {
                    ResultPageSortByType.DISTANCE_CITY_CENTER
                }
            DestinationType.POI, DestinationType.AIRPORT ->
                ResultPageSortByType.DISTANCE_POI
            DestinationType.NEAR_ME ->
                ResultPageSortByType.DISTANCE_NEAR_ME
            else ->
                coordinate?.let { ResultPageSortByType.DISTANCE_NEAR_ME }
                    ?: ResultPageSortByType.default
        }

    /**
     * Check-in may be today, but check-out must be strictly after today. If today is the 10th, a
     * 10th–10th link becomes 10th–11th. Flexible dates are always reset, and the link's rate is
     * applied last.
     */
    fun applyDeepLinkParameters(searchLinkParams: SearchLinkParams): SearchPreferences =
        copy(
            checkInDate = searchLinkParams.checkInDate.takeIf { !it.isBefore(LocalDate.now()) } ?: defaultCheckInDate,
            checkOutDate = searchLinkParams.checkOutDate.takeIf { it.isAfter(LocalDate.now()) } ?: defaultCheckOutDate,
            flexibleDates = false,
            searchOccupancy = searchLinkParams.occupancy.verifyOrDefault(),
            voucherCode = searchLinkParams.voucherCode,
        ).with(searchLinkParams.rateSearchType)


    fun withVoucher(voucher: String?): SearchPreferences = copy(voucherCode = voucher)

    // Falls back to the default occupancy when the room count or any room's guests are out of bounds.
    private fun List<SearchOccupancy>.verifyOrDefault(): List<SearchOccupancy> {
        // Accepts 1 to 9 rooms, each with at least one adult and no more than 8 guests. A room of
        // 3 adults and 6 children (9 guests) makes the whole list fall back to the default.
        return if (
            size in 1..9 &&
            all { it.adults + it.childrenSize <= 8 } &&
            all { it.adults >= 1 } &&
            all { it.childrenSize >= 0 }
        ) {
            this
        } else {
            DefaultOccupancy()
        }
    }

    /**
     * Parameters are emitted in a fixed order. Each room repeats the ADULTS, CHILDREN and
     * CHILDREN_AGE keys, so rooms are told apart only by their position. Calling this without a
     * destination throws, through hotelCode.
     */
    fun getParamsForDeeplink(): String {
        val params = mutableListOf<Pair<SearchParams, String>>()

        params.add(SearchParams.HOTEL_CODE to hotelCode)

        val checkIn = checkInDate.formatPattern("yyyy-MM-dd")
        params.add(SearchParams.CHECK_IN_DATE to checkIn)

        val checkOut = checkOutDate.formatPattern("yyyy-MM-dd")
        params.add(SearchParams.CHECK_OUT_DATE to checkOut)

        searchOccupancy.forEach { value ->
            params.add(SearchParams.ADULTS to value.adults.toString())
            params.add(SearchParams.CHILDREN to value.childrenSize.toString())
            // A room without children gives an empty age value.
            val childrenAge = value.childrenAge.joinToString(separator = ",") { it.toString() }
            params.add(SearchParams.CHILDREN_AGE to childrenAge)
        }

        params.add(SearchParams.SEARCH_TYPE to specialRateId)
        promotionalCode?.let { params.add(SearchParams.PROMOTION_CODE to it) }
        voucherCode?.let { params.add(SearchParams.VOUCHER to it) }

        return params.joinToString("&") { "${it.first.value}=${it.second}" }
    }

    companion object {
        val DEFAULT_RATE = RateSearchType.Lowest
        val DEFAULT_RATE_ID = DEFAULT_RATE.id

        /**
         * Getters rather than stored values, so each access uses the current date, not the date
         * the companion was first loaded.
         */
        val defaultCheckInDate: LocalDate
            get() = LocalDate.now()

        val defaultCheckOutDate: LocalDate
            get() = LocalDate.now().plusDays(1)

        fun default(minimumNightsStay: Int = MINIMUM_NIGHTS_STAY): SearchPreferences =
            SearchPreferences().run {
                // Passing 0 keeps the one-night default, and minimumNightsStay stays 1 rather than
                // 0. Passing 3 sets check-out to today plus 3 and makes isMinLOSRequired true.
                when (minimumNightsStay) {
                    0 -> this
                    else -> copy(
                        checkOutDate = LocalDate.now().plusDays(minimumNightsStay),
                        minimumNightsStay = minimumNightsStay,
                    )
                }
            }

        const val MINIMUM_NIGHTS_STAY = 1
    }
}
