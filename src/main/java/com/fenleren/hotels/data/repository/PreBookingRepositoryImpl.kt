/*
 * Passes pre-booking calls to the booking process API and maps each response into a domain value
 * inside Either, with API errors returned unchanged. Creating a pre-booking also needs rates,
 * which come from ratesCache under the input's rateId. The class also holds one PreBooking in
 * memory, which callers set, read and clear. A successful upsell change clears it, so
 * getInMemoryPreBooking returns null until a caller sets it again.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.CreatePreBooking
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.PreBookingRate
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.CreatePreBookingRequest
import com.fenleren.hotels.data.api.booking.process.request.UpdatePrebookingRequest
import com.fenleren.hotels.data.api.booking.process.request.UpsellRequest
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.deeplinks.domain.DeepLinkAnalyticsPreBookingData
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PreBookingRepository
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class PreBookingRepositoryImpl(
    private val bookingProcessApi: BookingProcessApi,
    private val ratesCache: Cache<Rate>,
) : PreBookingRepository {

    /**
     * Null until setInMemoryPreBooking is called; it goes back to null on clearInMemoryPreBooking
     * or after a successful modifyPrebookingUpsell.
     */
    private var inMemoryPreBooking: PreBooking? = null

    override suspend fun createPreBooking(
        input: PreBookingInput,
        taxIncluded: Boolean,
        deepLinkPreBookingData: DeepLinkAnalyticsPreBookingData?,
        customer: CustomerProfile?,
    ): Either<DomainException, CreatePreBooking> {
        // The rates are read from the cache before the request is built; if no rate is cached for
        // input.rateId, an empty rate list is sent.
        val response = bookingProcessApi.createPreBooking(
            CreatePreBookingRequest(
                input,
                taxIncluded,
                deepLinkPreBookingData,
                createPreBookingRates(input),
                customer
            )
        )
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> Either.Right(response.r.toDomain())
        }
    }

    override suspend fun updatePrebookingAfterLogin(
        bookingId: String, loyaltyNumber: String, crowd: String?, tierType: TierType?,
    ): Either<DomainException, String> {
        // tierType is sent by its enum name, and a null tier is sent as null.
        val response = bookingProcessApi.updatePrebookingUser(
            bookingId,
            UpdatePrebookingRequest(loyaltyNumber, crowd, tierType?.name)
        )
        // Only the pre-booking id is taken from the success response.
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> Either.Right(response.r.preBookingId)
        }
    }

    /**
     * A cache miss gives an empty list, not an error, so creation still goes ahead.
     */
    private fun createPreBookingRates(input: PreBookingInput): List<PreBookingRate> {
        val rate = ratesCache.get(input.rateId)
        return rate?.calculatePreBookingRates() ?: emptyList()
    }

    /**
     * Note that the API takes currencyCode before bookingId; a response that fails to map becomes
     * a MAPPING_ERROR Left, as in getPolicy.
     */
    override suspend fun searchPreBooking(
        bookingId: String,
        currencyCode: String?,
    ): Either<DomainException, PreBooking> =
        when (val response = bookingProcessApi.searchPreBooking(currencyCode, bookingId)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, PreBooking>(response.r.toDomain())
            }.getOrElse {
                // Mapping failures are reported as internal errors
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }

    override suspend fun modifyPrebookingUpsell(
        preBookingId: String,
        stayOptionCode: String,
        roomReservationId: String,
        addUpsell: Boolean,
        effectiveDates: List<LocalDate?>,
        quantity: Int?,
    ): Either<DomainException, Unit> {
        // Null dates are dropped before the request, so [d1, null, d2] is sent as [d1, d2].
        val result = bookingProcessApi.upsellingByRooms(
            preBookingId,
            UpsellRequest.from(stayOptionCode, roomReservationId, addUpsell, effectiveDates.filterNotNull(), quantity)
        )
        // The held pre-booking is dropped only on success; after a failed call the held copy stays
        // in place.
        if (result is Either.Right) {
            inMemoryPreBooking = null
        }
        // The API result is returned as it is, both on success and on error.
        return result
    }

    override fun setInMemoryPreBooking(preBooking: PreBooking) {
        inMemoryPreBooking = preBooking
    }

    override fun getInMemoryPreBooking(): PreBooking? = inMemoryPreBooking

    override fun clearInMemoryPreBooking() {
        inMemoryPreBooking = null
    }
}
