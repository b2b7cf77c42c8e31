package com.fenleren.hotels.qubit.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Viewed and booked counts are separate counters, each keyed by hotelCode.
 */
interface QuBitGuestCounterRepository {

    /**
     * Increments the viewed count for a particular hotel
     */
    suspend fun increaseHotelViewedCount(hotelCode: String, timeLimit: Int): Either<DomainException, String>

    /**
     * Increments the booked count for a particular hotel
     */
    suspend fun increaseHotelBookedCount(hotelCode: String, timeLimit: Int): Either<DomainException, String>

    /**
     * Get the viewed count for a particular hotel
     * @see increaseHotelViewedCount
     */
    suspend fun getHotelViewedCount(hotelCode: String): Either<DomainException, Int>

    /**
     * Get the booked count for a particular hotel
     * @see increaseHotelBookedCount
     */
    suspend fun getHotelBookedCount(hotelCode: String): Either<DomainException, Int>

}
