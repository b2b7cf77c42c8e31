/*
 * Describes one price-calendar query, built from search preferences, with copy helpers that shift
 * or clamp the first checked date and updatePreferences that writes the selection back. As a
 * DatesCacheRequest it exposes startCheckDate as the cache start, and it treats requests that
 * differ only in that date as equivalent.
 */
package com.fenleren.hotels.overview.view.priceCalendar.domain

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.data.cache.DatesCacheRequest
import org.threeten.bp.LocalDate

data class PriceCalendarRequest(
    val hotelCode: String,
    val taxIncludedRegion: Boolean? = null,
    val startCheckDate: LocalDate = LocalDate.now(),
    val startSelectDate: LocalDate? = null,
    val nights: Int? = null,
    val occupancy: List<SearchOccupancy> = DefaultOccupancy(),
    val searchType: RateSearchType = RateSearchType.Lowest,
    val usePoints: Boolean = false,
    val isSaver: Boolean = false,
    val origin: AvailabilityOrigin = AvailabilityOrigin.DEFAULT
) : DatesCacheRequest {

    val promotionCode: String? = (searchType as? HasRateCode)?.rateCode

    /**
     * Computed once at construction from the overridden hashCode, so a copy that only shifts
     * startCheckDate keeps the same id, while the generated equals still tells the two apart.
     */
    val requestId = hashCode().toString()

    override val requestStart: LocalDate
        get() = startCheckDate

    constructor(
        searchPreferences: SearchPreferences,
        taxIncludedRegion: Boolean?,
        isSaver: Boolean,
        isInitial: Boolean,
        usePoints: Boolean,
        origin: AvailabilityOrigin
    ) : this(
        hotelCode = searchPreferences.nearbyHotelCode ?: searchPreferences.hotelCode,
        taxIncludedRegion = taxIncludedRegion,
        startSelectDate = searchPreferences.checkInDate.takeIf {
            // Check-in date and night count are kept only for saver searches with fixed dates;
            // otherwise both stay null.
            isSaver && !searchPreferences.flexibleDates
        },
        nights = searchPreferences.numberOfNights.takeIf {
            isSaver && !searchPreferences.flexibleDates
        },
        occupancy = searchPreferences.searchOccupancy.takeIf {
            // Preference occupancy and search type are used only for the initial request; later
            // requests fall back to default occupancy and Lowest.
            isInitial
        } ?: DefaultOccupancy(),
        searchType = getSearchType(searchPreferences, isInitial),
        usePoints = usePoints,
        isSaver = isSaver,
        origin = origin
    )

    /**
     * Copies other onto this request's startCheckDate before comparing, so only that date is
     * ignored; a null or different-type other gives false.
     */
    override fun isEquivalent(other: DatesCacheRequest?): Boolean = this == (other as? PriceCalendarRequest)?.copy(
        startCheckDate = startCheckDate
    )

    fun withoutDates() = copy(
        startSelectDate = null,
        nights = null
    )

    fun isNotEquivalent(previous: PriceCalendarRequest?) = previous != null && !previous.isEquivalent(this)

    /**
     * usePoints survives only if the new special rate equals the current searchType; switching to
     * a different rate resets it to false.
     */
    fun applyPreferences(searchPreferences: SearchPreferences) = copy(
        occupancy = searchPreferences.searchOccupancy,
        searchType = searchPreferences.specialRate,
        usePoints = usePoints.takeIf { searchPreferences.specialRate == searchType } ?: false
    )

    /**
     * With startSelectDate on the 10th and nights 3, check-out is the 13th; with no selected date,
     * check-in is today and check-out tomorrow.
     */
    fun updatePreferences(searchPreferences: SearchPreferences) = searchPreferences.copy(
        specialRateId = searchType.id,
        checkInDate = startSelectDate ?: LocalDate.now(),
        checkOutDate = startSelectDate?.plusDays(
            nights?.toLong() ?: 1L
        ) ?: LocalDate.now().plusDays(1),
        searchOccupancy = occupancy.toMutableList(),
        promotionalCode = promotionCode
    )

    fun minusMonths(numberOfMonths: Long) = copy(startCheckDate = startCheckDate.minusMonths(numberOfMonths))

    /**
     * Starts the check one day before the selected date, or today when none is selected.
     */
    fun asSummaryRequest() = copy(
        startCheckDate = startSelectDate?.minusDays(1L) ?: LocalDate.now()
    )

    /**
     * Clamps the start to today when it is today or earlier.
     */
    fun coerceMinimumDate() = copy(
        startCheckDate = when {
            startCheckDate > LocalDate.now() -> startCheckDate
            else -> LocalDate.now()
        }
    )

    // startCheckDate, isSaver and origin are left out, so the hash stays the same when only the checked range moves
    override fun hashCode(): Int {
        var result = hotelCode.hashCode()
        result = 31 * result + (startSelectDate?.hashCode() ?: 0)
        result = 31 * result + (nights ?: 0)
        result = 31 * result + occupancy.hashCode()
        result = 31 * result + searchType.hashCode()
        result = 31 * result + (taxIncludedRegion?.hashCode() ?: 0)
        result = 31 * result + usePoints.hashCode()
        return result
    }

    companion object {
        private fun getSearchType(
            searchPreferences: SearchPreferences,
            isInitial: Boolean
        ) = searchPreferences.specialRate.forPriceCalendar().takeIf { isInitial }
            ?: RateSearchType.Lowest
    }
}
