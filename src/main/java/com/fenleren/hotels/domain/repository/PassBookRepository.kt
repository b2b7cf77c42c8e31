/*
 * Builds a Passbook for a booking and its hotel. One overload exists for each pairing of Booking,
 * BookingDetail or MyBooking with Hotel or HotelInfo. A separate call builds a rewards Passbook
 * for a customer account.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PassBookRepository {
  suspend fun getPassBook(booking: Booking, hotel: Hotel): Either<DomainException, Passbook>
  suspend fun getPassBook(bookingDetail: BookingDetail, hotel: Hotel): Either<DomainException, Passbook>
  suspend fun getPassBook(booking: MyBooking, hotel: HotelInfo): Either<DomainException, Passbook>
  suspend fun getPassBook(bookingDetail: BookingDetail, hotelInfo: HotelInfo): Either<DomainException, Passbook>
  /**
   * Needs no booking or hotel; the Passbook comes from the CustomerAccount alone.
   */
  suspend fun getRewardsPassbook(customerAccount: CustomerAccount): Either<DomainException, Passbook>
}
