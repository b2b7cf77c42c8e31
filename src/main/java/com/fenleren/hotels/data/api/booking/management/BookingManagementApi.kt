/*
 * Declares the booking management HTTP endpoints as a Retrofit interface: reading one booking or
 * the future, past and cancelled lists, check-in status, cancelling and modifying, vouchers,
 * digital keys and invoices. Retrofit builds each suspend call from its annotations, filling
 * headers, query values, path segments and serialized bodies from the parameters. Every method
 * returns an Either whose left side holds a DomainException, which relies on a call adapter
 * registered where the Retrofit instance is built. The methods keep no shared state and can be
 * called in any order.
 */
package com.fenleren.hotels.data.api.booking.management

import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.data.api.booking.management.request.CancelBookingRequest
import com.fenleren.hotels.data.api.booking.management.request.CheckInCheckOutBookingsRequest
import com.fenleren.hotels.data.api.booking.management.request.DigitalKeyCreateRequest
import com.fenleren.hotels.data.api.booking.management.request.HashRequest
import com.fenleren.hotels.data.api.booking.management.request.InvoiceRequest
import com.fenleren.hotels.data.api.booking.management.request.ModifyBookingDatesRequest
import com.fenleren.hotels.data.api.booking.management.request.ModifyBookingRequest
import com.fenleren.hotels.data.api.booking.management.request.VoucherApplyBookingRequest
import com.fenleren.hotels.data.api.booking.management.request.VoucherRemoveBookingRequest
import com.fenleren.hotels.data.api.booking.management.response.AdjustedBookingResponse
import com.fenleren.hotels.data.api.booking.management.response.BookingDetailResponse
import com.fenleren.hotels.data.api.booking.management.response.BookingsResponse
import com.fenleren.hotels.data.api.booking.management.response.CancelBookingResponse
import com.fenleren.hotels.data.api.booking.management.response.CheckInCheckOutResponse
import com.fenleren.hotels.data.api.booking.management.response.HashResponse
import com.fenleren.hotels.data.api.booking.management.response.VoucherAdjustedBookingResponse
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingManagementApi {

    /**
     * Authorization is nullable because Retrofit omits a header whose value is null, so this call
     * can go out without a token, while the sensor data header is always sent.
     */
    @POST("/booking-management-api/booking")
    suspend fun getBookingDetail(
        @Header("Authorization") authorization: String?,
        @Header("X-acf-sensor-data") sensorData: String,
        @Body params: BookingRequest
    ): Either<DomainException, BookingDetailResponse>

    /**
     * Same endpoint as the next method; this variant sends only the optional Authorization header
     * and no sensor data.
     */
    @POST("/booking-management-api/bookings/checkin-checkout-status")
    suspend fun getBookingsCheckInCheckOut(
        @Header("Authorization") authorization: String?,
        @Body body: CheckInCheckOutBookingsRequest
    ): Either<DomainException, CheckInCheckOutResponse>

    /**
     * Differs from getBookingsCheckInCheckOut only by also sending the X-acf-sensor-data header
     * with the same POST body.
     */
    @POST("/booking-management-api/bookings/checkin-checkout-status")
    suspend fun getBookingsCheckInCheckOutNotLogged(
        @Header("Authorization") authorization: String?,
        @Header("X-acf-sensor-data") sensorData: String,
        @Body body: CheckInCheckOutBookingsRequest
    ): Either<DomainException, CheckInCheckOutResponse>

    @POST("booking-management-api/cancel-booking")
    suspend fun cancelBooking(
        @Header("X-acf-sensor-data") sensorData: String,
        @Body body: CancelBookingRequest,
    ): Either<DomainException, CancelBookingResponse>

    /**
     * The static version header is added to every call of this method, and the Unit result means
     * only success or the DomainException matters.
     */
    @Headers("version: 2")
    @POST("/booking-management-api/modify")
    suspend fun modifyBooking(
        @Header("X-acf-sensor-data") sensorData: String,
        @Body body: ModifyBookingRequest
    ): Either<DomainException, Unit>

    /**
     * Sends no Authorization or sensor header, so the HashRequest body is the only input.
     */
    @POST("/booking-management-api/adjustedBooking")
    suspend fun getAdjustedBooking(@Body hash: HashRequest): Either<DomainException, AdjustedBookingResponse>

    @POST("/booking-management-api/digital-services/digital-key")
    suspend fun createDigitalKey(
        @Body request: DigitalKeyCreateRequest
    ): Either<DomainException, Unit>

    /**
     * Authorization is non-null here, so the header is always sent; limit, type and order go out
     * as query parameters exactly as given, and the past and cancelled lists below use the same
     * three.
     */
    @GET("/booking-management-api/bookings/future")
    suspend fun getFutureBookings(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: String,
        @Query("type") type: String,
        @Query("order") order: String,
    ): Either<DomainException, BookingsResponse>

    @GET("/booking-management-api/bookings/past")
    suspend fun getPastBookings(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: String,
        @Query("type") type: String,
        @Query("order") order: String,
    ): Either<DomainException, BookingsResponse>

    @GET("/booking-management-api/bookings/cancelled")
    suspend fun getCancelledBookings(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: String,
        @Query("type") type: String,
        @Query("order") order: String,
    ): Either<DomainException, BookingsResponse>

    /**
     * Retrofit puts bookingId into the path and URL-encodes it by default, so the same body shape
     * serves any booking.
     */
    @POST("/booking-management-api/{bookingId}/apply-voucher")
    suspend fun applyVoucherToBooking(
        @Path("bookingId") bookingId: String,
        @Body body: VoucherApplyBookingRequest,
    ): Either<DomainException, VoucherAdjustedBookingResponse>

    @POST("/booking-management-api/{bookingId}/remove-voucher")
    suspend fun removeVoucherToBooking(
        @Path("bookingId") bookingId: String,
        @Body body: VoucherRemoveBookingRequest,
    ): Either<DomainException, VoucherAdjustedBookingResponse>

    /**
     * Needs no Authorization header and returns a HashResponse rather than an adjusted booking,
     * unlike the voucher calls.
     */
    @PUT("/booking-management-api/{bookingId}/dates")
    suspend fun modifyBookingDates(
        @Path("bookingId") bookingId: String,
        @Body body: ModifyBookingDatesRequest,
    ): Either<DomainException, HashResponse>

    /**
     * Requires a non-null Authorization token, and the Unit result carries no data, so success is
     * only the right side of the Either.
     */
    @PUT("/booking-management-api/invoice/send")
    suspend fun requestInvoice(
        @Header("Authorization") authorization: String,
        @Body request: InvoiceRequest,
    ): Either<DomainException, Unit>
}
