/*
 * Declares the pre-booking contract: a synchronous holder for the current PreBooking, plus
 * suspending remote calls that create a pre-booking, update it after login, change its upsells and
 * search for it. The remote calls report failure as a DomainException on the left of an Either
 * instead of throwing.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.CreatePreBooking
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.deeplinks.domain.DeepLinkAnalyticsPreBookingData
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

interface PreBookingRepository {

    /**
     * Any holder can set it, and clearInMemoryPreBooking is the other way to reset it.
     */
    fun getInMemoryPreBooking(): PreBooking?

    fun setInMemoryPreBooking(preBooking: PreBooking)

    fun clearInMemoryPreBooking()

    suspend fun createPreBooking(
        input: PreBookingInput,
        taxIncluded: Boolean,
        deepLinkPreBookingData: DeepLinkAnalyticsPreBookingData?,
        customer: CustomerProfile?
        ): Either<DomainException, CreatePreBooking>

    suspend fun updatePrebookingAfterLogin(
        bookingId: String,
        loyaltyNumber: String,
        crowd: String?,
        tierType: TierType?
        ): Either<DomainException, String>


    /**
     * Success carries Unit, so callers learn only whether the upsell change went through;
     * effectiveDates may hold null entries and quantity may be null.
     */
    suspend fun modifyPrebookingUpsell(
        preBookingId: String,
        stayOptionCode: String,
        roomReservationId: String,
        addUpsell: Boolean,
        effectiveDates: List<LocalDate?>,
        quantity: Int?
    ): Either<DomainException, Unit>



    /**
     * currencyCode defaults to null, so callers may leave it out.
     */
    suspend fun searchPreBooking(
        bookingId: String,
        currencyCode: String? = null
    ): Either<DomainException, PreBooking>
}
