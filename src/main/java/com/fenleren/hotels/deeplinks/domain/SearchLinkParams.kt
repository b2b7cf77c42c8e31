/*
 * Turns a deep link's query parameters, each name mapped to its list of values, into hotel search
 * criteria: stay dates, per-room occupancy, rate search type and an optional coordinate. Every
 * field is set once in init, and missing or malformed values fall back to defaults instead of
 * throwing. The init order matters: startDate and the offset come before the check-in date,
 * children comes before childrenV2, all three feed occupancy, and searchType and promotionCode
 * feed rateSearchType.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.domain.Age
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.DEFAULT_ADULTS
import com.fenleren.hotels.common.domain.DEFAULT_CHILDREN_AGE
import com.fenleren.hotels.common.domain.MAX_CHILDREN_AGE
import com.fenleren.hotels.common.domain.MIN_CHILDREN_AGE
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.common.parseIsoDate
import org.threeten.bp.LocalDate

class SearchLinkParams(params: Map<String, List<String>>) {

    private val startDateOffsetDays: Int
    private val numberNights: Int
    private val startDate: LocalDate
    private val adults: List<Int>
    private val children: List<Int>
    private val childrenV2: List<List<Int>>

    val checkInDate: LocalDate
    val checkOutDate: LocalDate
    val checkInDateDiscovery: LocalDate?
    val checkOutDateDiscovery: LocalDate?
    val searchType: String?
    val promotionCode: String?
    val voucherCode: String?
    val brandFirst: String?
    val city: String?
    val poi: String?
    val airport: String?
    private val latitude: Double?
    private val longitude: Double?
    val placeId: String?
    val hotelCode: String?
    val occupancy: List<SearchOccupancy>
    val rateSearchType: RateSearchType
    val coordinate: Coordinate?

    init {

        // A missing or unparseable startDate falls back to today.
        startDate = params.getParameterOrNull("startDate")
            ?.let { runCatching { parseStartDate(it) }.getOrNull() }
            ?: LocalDate.now()

        startDateOffsetDays = params.getParameterOrNull("startDateOffsetDays")
            ?.let { runCatching { it.toInt() }.getOrNull() }
            ?: 0

        // Defaults to one night; a non-numeric value also gives 1.
        numberNights = params.getParameterOrNull("numberNights")
            ?.let { runCatching { it.toInt() }.getOrNull() }
            ?: 1

        // The plain key wins over the bracketed one. Empty entries are dropped and non-numeric
        // ones become DEFAULT_ADULTS, so ["2", "", "x"] gives [2, DEFAULT_ADULTS]; with neither
        // key there is one room.
        adults = (params["adults"] ?: params["adults[]"])
            ?.mapNotNull {
                runCatching {
                    if (it.isEmpty()) null else it.toInt()
                }.getOrDefault(DEFAULT_ADULTS)
            }
            ?: listOf(DEFAULT_ADULTS)

        // Empty entries are dropped; "0" stays, so each count keeps its room's place. Non-numeric
        // entries become 0.
        children = (params["children"] ?: params["children[]"])
            ?.mapNotNull {
                runCatching {
                    if (it.isEmpty()) null else it.toInt()
                }.getOrDefault(0)
            }
            ?: listOf(0)

        // Ages of children per room; entries outside 0..11 or empty fall back to 6
        childrenV2 = params["aoc"]
            ?.map {
                // A non-numeric age throws inside this block, so the whole room gets an empty
                // list: "3,x" gives [], while "3,,5" gives [3, DEFAULT_CHILDREN_AGE, 5].
                runCatching {
                    it
                        .let {
                            // An empty entry is kept only while some room has children. Splitting
                            // it gives [""], which means one child aged 6.
                            if (children.any { count -> count > 0 } || it.isNotEmpty()) it
                            else null
                        }
                        ?.split(",")
                        ?.map { if (it.isEmpty()) DEFAULT_CHILDREN_AGE else it.toInt().takeIf { it in MIN_CHILDREN_AGE..MAX_CHILDREN_AGE } ?: DEFAULT_CHILDREN_AGE }
                        ?: emptyList()
                }.getOrDefault(emptyList())
            }
            ?: emptyList()

        // One room per adults entry; extra children or aoc entries are ignored. A room with an aoc
        // entry takes its ages from it, else its children count is filled with
        // DEFAULT_CHILDREN_AGE: adults [2, 1], children [1, 2], aoc ["4"] gives room 0 ages [4]
        // and room 1 two default ages.
        occupancy =
            adults.mapIndexed { index, adultCount: Int ->
                val ages = if (index <= childrenV2.lastIndex) {
                    childrenV2[index]
                } else {
                    List(children.getOrElse(index) { 0 }) { DEFAULT_CHILDREN_AGE }
                }
                SearchOccupancy(adultCount, ages.map { Age(it) })

            }

        // An explicit checkInDate overrides startDate plus startDateOffsetDays; with offset 3 and
        // no startDate, check-in is three days from today.
        checkInDate = params.getParameterOrNull("checkInDate")
            ?.let { runCatching { parseIsoDate(it) }.getOrNull() }
            ?: startDate.plusDays(startDateOffsetDays)

        // Built on check-in, which may itself be derived: with no dates and numberNights 2,
        // check-out is two days after check-in.
        checkOutDate = params.getParameterOrNull("checkOutDate")
            ?.let { runCatching { parseIsoDate(it) }.getOrNull() }
            ?: checkInDate.plusDays(numberNights)

        // Same source as checkInDate but with no derived fallback: null when absent or
        // unparseable.
        checkInDateDiscovery = params.getParameterOrNull("checkInDate")
            ?.let { runCatching { parseIsoDate(it) }.getOrNull() }

        checkOutDateDiscovery = params.getParameterOrNull("checkOutDate")
            ?.let { runCatching { parseIsoDate(it) }.getOrNull() }

        searchType = params.getParameterOrNull("searchType")
        promotionCode = params.getParameterOrNull("promotionCode")
        voucherCode = params.getParameterOrNull("voucher")
        brandFirst = params.getParameterOrNull("brandFirst")
        city = params.getParameterOrNull("city")
        poi = params.getParameterOrNull("poi")
        airport = params.getParameterOrNull("airport")
        // The keys are capitalised; a non-numeric value yields null.
        latitude = params.getParameterOrNull("Latitude")?.toDoubleOrNull()
        longitude = params.getParameterOrNull("Longitude")?.toDoubleOrNull()
        placeId = params.getParameterOrNull("placeId")
        hotelCode = params.getParameterOrNull("hotelCode")

        rateSearchType = RateSearchType.getById(searchType, promotionCode)

        // Both must parse or there is no coordinate; the constructor takes longitude first.
        coordinate = if (latitude != null && longitude != null) {
            Coordinate(longitude, latitude)
        } else null
    }
}
