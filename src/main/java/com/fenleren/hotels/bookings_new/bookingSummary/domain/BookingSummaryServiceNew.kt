/*
 * Gathers booking operations behind one class, and most methods pass each call straight to a
 * single repository. Linking a reservation and resolving the user's tier chain lookups: the stored
 * user preferences supply the token, the token fetches the loyalty customer, and the customer's
 * data feeds the next step. Results stay wrapped in Either, so a DomainException from an earlier
 * step stops the later ones. getUserTier, getHotel and getCheckInInfo instead turn failures into a
 * default value or null.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.domain

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutRepository
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.api.booking.management.request.CheckInCheckOutBookingsRequest
import com.fenleren.hotels.data.api.booking.ocico.request.BookingOcicoRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.BookingRepository
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PassBookRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import org.funktionale.either.Either

/**
 * Each dependency is held privately and the class keeps no other state, so its methods can be
 * called in any order.
 */
class BookingSummaryServiceNew(
    private val bookingRepository: BookingRepository,
    private val guestBookingsRepository: GuestBookingsRepository,
    private val bookingSummaryRepository: BookingSummaryRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val checkInCheckOutRepository: CheckInCheckOutRepository,
    private val passBookRepository: PassBookRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val hotelRepository: HotelRepository,
) {
    suspend fun getBookingDetail(request: BookingRequest): Either<DomainException, BookingDetail> =
        guestBookingsRepository.getBooking(request = request)

    suspend fun modifyBooking(modifyBookingInput: ModifyBookingInput): Either<DomainException, Unit> =
        bookingRepository.modifyBooking(modifyBookingInput = modifyBookingInput)

    /**
     * Sets the signed-in customer's rewards number on the main guest before sending the
     * modification. If reading the preferences or the me lookup fails, its Left is returned
     * unchanged and modifyBooking is never called.
     */
    suspend fun linkReservation(modifyBookingInput: ModifyBookingInput): Either<DomainException, Unit> {
        val result = userPreferencesRepository.getUserPreferences()
        return result.inlineFlatMap { userPreferences ->
            val loyaltyCustomerResult =
                loyaltyCustomerRepository.me(authentication = userPreferences.token)
            // When mainGuest is null, the safe call keeps it null, so the request is sent without
            // any rewards number.
            loyaltyCustomerResult.inlineFlatMap { loyaltyCustomer ->
                val linkReservationRequest = modifyBookingInput
                    .copy(
                        mainGuest = modifyBookingInput.mainGuest?.copy(rewardsNumber = loyaltyCustomer.rewardsNumber)
                    )
                bookingRepository.modifyBooking(modifyBookingInput = linkReservationRequest)
            }
        }
    }

    suspend fun getBookingSummary(hotelCode: String, tierType: TierType): Either<DomainException, BookingSummary> =
        bookingSummaryRepository.getBookingSummary(hotelCode = hotelCode, tier = tierType)

    /**
     * Resolves the customer through getLoyaltyCustomer and maps its tier field with TierType.get.
     * component2 yields the Right value, or null for a Left.
     */
    suspend fun getUserTier(): TierType {
        val loyaltyCustomerEither = getLoyaltyCustomer()

        // Falls back to Club when the customer or its tier can't be resolved
        return loyaltyCustomerEither.inlineFlatMap { loyaltyCustomer ->
            Either.Right(TierType.get(loyaltyCustomer.tier))
        }.component2() ?: TierType.Club
    }

    /**
     * Uses getCachedOrNetworkLoyaltyCustomer rather than the me call used by linkReservation. If
     * the preferences can't be read, that Left is returned and the customer repository is not
     * called.
     */
    private suspend fun getLoyaltyCustomer(): Either<DomainException, LoyaltyCustomer> {
        val userPreferencesEither = userPreferencesRepository.getUserPreferences()
        return userPreferencesEither.inlineFlatMap { userPreferences ->
            loyaltyCustomerRepository.getCachedOrNetworkLoyaltyCustomer(userPreferences.token)
        }
    }

    /**
     * The endpoint is chosen by the isLogged argument, not by whether preferences exist. The token
     * is null when preferences can't be read, and both paths send just the one booking id.
     */
    suspend fun getCheckInInfo(
        request: BookingRequest,
        isLogged: Boolean
    ): Either<DomainException, List<CheckInCheckOutInfoDomain>?> {
        val userPreferences = userPreferencesRepository.getUserPreferences().getOrNull()
        if (isLogged) {
            return checkInCheckOutRepository.getCheckInCheckOutInfo(
                token = userPreferences?.token,
                bookingIds = listOf(request.bookingId)
            )
        }
        // For callers who aren't logged in, the request also carries the first and last name from
        // the booking request alongside the id.
        return checkInCheckOutRepository.getCheckInCheckOutInfoNotLogged(
            token = userPreferences?.token,
            bookingIds = CheckInCheckOutBookingsRequest(
                listOf(request.bookingId),
                request.firstName,
                request.lastName
            )
        )
    }


    suspend fun getPassBook(
        bookingDetail: BookingDetail,
        hotelInfo: HotelInfo
    ): Either<DomainException, Passbook> {
        return passBookRepository.getPassBook(bookingDetail, hotelInfo)
    }

    /**
     * Any Left from the hotel lookup is discarded and reported as null, so callers can't tell a
     * failure from a missing hotel.
     */
    suspend fun getHotel(hotelInfo: HotelInfo): Hotel? {
        return hotelRepository.getHotel(hotelCode = hotelInfo.code).getOrNull()
    }

    /**
     * Here, logged in only means that the stored user preferences can be read; the token itself is
     * not checked.
     */
    fun isUserLogged(): Boolean = userPreferencesRepository.getUserPreferences().isRight()

    /**
     * Wraps the settings flag in Right; a failure to read the settings passes through as a Left.
     */
    fun isTaxIncluded(): Either<DomainException, Boolean> {
        return settingsPreferencesRepository.getSettingsPreferences().inlineFlatMap { settingsPreferences ->
            Either.Right(settingsPreferences.isTaxIncluded)
        }
    }

    suspend fun getRoomsByHotel(hotelCode: String): Either<DomainException, List<Room>> =
        hotelRepository.getRoomsByHotel(hotelCode = hotelCode)

    /**
     * Wraps the whole booking in a BookingOcicoRequest; the return type is inferred from the
     * repository call.
     */
    suspend fun getOcicoId(booking: BookingDetail) =
        checkInCheckOutRepository.getOcicoId(bookingOcicoRequest = BookingOcicoRequest(booking))
}
