/*
 * Builds a hotel's external booking link by fetching its URL template and date pattern, then
 * filling the template's {key} placeholders with the user's stored search preferences.
 * getExternalBookingUrl starts the chain, buildExternalBookingUrl reads the preferences, and
 * replaceParamsInUrl substitutes each value, reformatting check-in and check-out dates with the
 * hotel's pattern. Failures come back as Left DomainException values rather than thrown
 * exceptions.
 */
package com.fenleren.hotels.external_booking.domain

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ExternalBookingService(
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val externalBookingRepository: ExternalBookingRepository
) {
    suspend fun getExternalBookingUrl(hotelCode: String): Either<DomainException, String> =
        externalBookingRepository.getExternalBookingHotelInfo(hotelCode).inlineFlatMap { buildExternalBookingUrl(it) }

    /**
     * A null hotel info means there is no booking data, and it is reported as
     * EXTERNAL_BOOKING_DATA_NOT_FOUND instead of an empty URL.
     */
    private fun buildExternalBookingUrl(hotelInfo: ExternalHotelInfo?): Either<DomainException, String> =
        if (hotelInfo != null)
            searchPreferencesRepository.getSearchPreferences()
                .inlineFlatMap { replaceParamsInUrl(hotelInfo.url, hotelInfo.dateFormat, it.toMapParams()) }
        else Either.left(InternalException(problem = InternalProblem.EXTERNAL_BOOKING_DATA_NOT_FOUND))

    private fun replaceParamsInUrl(
        url: String,
        dateFormat: String,
        params: Map<String, String>
    ): Either<DomainException, String> =
        createDateFormatter(dateFormat)
            .inlineFlatMap { dateFormatter ->
                try {
                    var updatedUrl = url
                    // Each map entry replaces every {key} occurrence in the running URL, so
                    // {adults} with adults 2 becomes 2, while placeholders with no matching key
                    // stay as they are.
                    params.forEach { updatedUrl = updatedUrl.replaceParamInUrl(dateFormatter, it.key, it.value) }
                    Either.right(updatedUrl)
                } catch (ex: Throwable) {
                    // Any exception during substitution, such as a date value that LocalDate.parse
                    // rejects, is wrapped as MAPPING_ERROR with its cause.
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = ex))
                }
            }

    // Date values are reformatted into the hotel's own date format before substitution
    private fun String.replaceParamInUrl(
        dateTimeFormatter: DateTimeFormatter,
        key: String,
        value: String
    ) = if (key == EXTERNAL_BOOKING_CHECK_IN_DATE || key == EXTERNAL_BOOKING_CHECK_OUT_DATE)
        /**
         * The value must be ISO year-month-day text for LocalDate.parse before it is reformatted.
         */
        replace("{$key}", dateTimeFormatter.format(LocalDate.parse(value)))
    else
        replace("{$key}", value)

    private fun createDateFormatter(dateFormat: String): Either<DomainException, DateTimeFormatter> =
        try {
            // An empty pattern passes null to ofPattern, which throws, so it ends as
            // INCORRECT_DATE_FORMAT just like an invalid pattern.
            Either.right(DateTimeFormatter.ofPattern(if (dateFormat.isNotEmpty()) dateFormat else null))
        } catch (ex: Throwable) {
            Either.left(InternalException(problem = InternalProblem.INCORRECT_DATE_FORMAT))
        }

    private fun SearchPreferences.toMapParams(): Map<String, String> = mapOf(
        EXTERNAL_BOOKING_CHECK_IN_DATE to checkInDate.toString(),
        EXTERNAL_BOOKING_CHECK_OUT_DATE to checkOutDate.toString(),
        EXTERNAL_BOOKING_GUESTS to numOfGuests.toString(),
        EXTERNAL_BOOKING_ADULTS to numOfAdults.toString(),
        EXTERNAL_BOOKING_CHILDREN to numOfChildren.toString(),
        EXTERNAL_BOOKING_ROOMS to numOfRooms.toString()
    )
}
