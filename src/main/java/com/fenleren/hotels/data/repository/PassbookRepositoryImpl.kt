/*
 * Fetches a passbook file from the content API, either for a booking paired with hotel details or
 * for a customer account's rewards. Each public booking overload wraps its arguments in a
 * PassbookRequest and delegates to one private helper. The helper and the rewards method follow
 * the same path: they await the Retrofit call, turn any thrown Throwable into an InternalException
 * on the left, and pass a received response to toPassbook, which decides whether it yields a
 * Passbook.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.request.PassbookRequest
import com.fenleren.hotels.data.api.content.request.RewardsPassbookRequest
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.repository.PassBookRepository
import okhttp3.ResponseBody
import org.funktionale.either.Either
import retrofit2.Response
import retrofit2.awaitResponse

class PassbookRepositoryImpl(private val contentApi: ContentApi) : PassBookRepository {

    override suspend fun getPassBook(
        booking: MyBooking,
        hotel: HotelInfo
    ): Either<InternalException, Passbook> =
        getPassBook(PassbookRequest(booking, hotel))

    override suspend fun getPassBook(booking: Booking, hotel: Hotel) =
        getPassBook(PassbookRequest(booking, hotel))

    override suspend fun getPassBook(bookingDetail: BookingDetail, hotel: Hotel) =
        getPassBook(PassbookRequest(bookingDetail, hotel))

    override suspend fun getPassBook(
        bookingDetail: BookingDetail,
        hotelInfo: HotelInfo
    ) = getPassBook(PassbookRequest(bookingDetail, hotelInfo))

    /**
     * The four public booking overloads differ only in how PassbookRequest is built, so all their
     * network and error handling lives here.
     */
    private suspend fun getPassBook(pbRequest: PassbookRequest): Either<InternalException, Passbook> {
        // Any failure of the call itself ends up on the left side
        val response: Either<Throwable, Response<ResponseBody>> = try {
            // awaitResponse suspends until the call finishes. An HTTP error status still arrives
            // here as a Response rather than an exception, so toPassbook judges it later.
            Either.Right(contentApi.createPassBook(pbRequest).awaitResponse())
        } catch (e: Throwable) {
            Either.Left(e)
        }
        // Mapping the left projection wraps the Throwable as the cause of an InternalException.
        // flatMap then runs toPassbook only on a Response, so a failed call never reaches parsing.
        return response
            .left()
            .map { InternalException(cause = it) }
            .flatMap { it.toPassbook() }
    }

    /**
     * Uses the same steps as the private helper, but builds the request from the customer account
     * and declares its left type as DomainException.
     */
    override suspend fun getRewardsPassbook(customerAccount: CustomerAccount): Either<DomainException, Passbook> {
        val response: Either<Throwable, Response<ResponseBody>> = try {
            Either.Right(contentApi.createRewardsPassBook(RewardsPassbookRequest(customerAccount)).awaitResponse())
        } catch (e: Throwable) {
            Either.Left(e)
        }
        return response
            .left()
            .map {
                InternalException(
                    cause = it
                )
            }
            .flatMap { it.toPassbook() }
    }

}
