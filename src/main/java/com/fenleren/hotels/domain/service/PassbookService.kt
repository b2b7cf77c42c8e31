/*
 * Exposes passbook lookups as suspending calls that pass straight through to PassBookRepository
 * and return its Either unchanged, with a DomainException on the left or a Passbook on the right.
 */
package com.fenleren.hotels.domain.service

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PassBookRepository
import org.funktionale.either.Either

class PassbookService(
    private val passBookRepository: PassBookRepository
) {
    /**
     * Needs both the booking and its hotel, and the repository decides how they combine.
     */
    suspend fun getPassBook(booking: Booking, hotel: Hotel): Either<DomainException, Passbook> {
        return passBookRepository.getPassBook(booking, hotel)
    }

    /**
     * Keyed only by the customer account, with no booking or hotel involved.
     */
    suspend fun getRewardsPassbook(customerAccount: CustomerAccount): Either<DomainException, Passbook> {
        return passBookRepository.getRewardsPassbook(customerAccount)
    }
}
