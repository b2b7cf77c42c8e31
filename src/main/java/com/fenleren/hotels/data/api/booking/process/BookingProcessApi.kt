/*
 * Declares the Retrofit endpoints of the booking process service as suspend functions, each typed
 * as an Either with DomainException on the left and the response model on the right. A pre-booking
 * is created first. The calls that change it (user details, voucher, points, upsell) address it by
 * the preBookingId in the path, and most of them return the same CreatePreBookingResponse shape as
 * creation. Completion goes through confirmBooking or through the pay endpoint and its pay/confirm
 * sub-path. A finished booking is then read by its own bookingId.
 */
package com.fenleren.hotels.data.api.booking.process

import com.fenleren.hotels.data.api.booking.process.request.CheckoutRedeemPreBookingRequest
import com.fenleren.hotels.data.api.booking.process.request.ConfirmBookingRequest
import com.fenleren.hotels.data.api.booking.process.request.CreatePreBookingRequest
import com.fenleren.hotels.data.api.booking.process.request.GetOnlinePaymentGatewayRequest
import com.fenleren.hotels.data.api.booking.process.request.IgnoreBookingRequest
import com.fenleren.hotels.data.api.booking.process.request.OnlinePaymentConfirmRequest
import com.fenleren.hotels.data.api.booking.process.request.UpdatePrebookingRequest
import com.fenleren.hotels.data.api.booking.process.request.UpsellRequest
import com.fenleren.hotels.data.api.booking.process.request.VoucherModificationPreBookingRequest
import com.fenleren.hotels.data.api.booking.process.response.ConfirmBookingResponse
import com.fenleren.hotels.data.api.booking.process.response.CreatePreBookingResponse
import com.fenleren.hotels.data.api.booking.process.response.GetBookingResponse
import com.fenleren.hotels.data.api.booking.process.response.GetOnlinePaymentGatewayResponse
import com.fenleren.hotels.data.api.booking.process.response.GetPreBookingResponse
import com.fenleren.hotels.data.api.booking.process.response.OnlinePaymentBookingIdResponse
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BookingProcessApi {
    /**
     * Retrofit leaves out a header whose value is null, so a null currencyCode sends this request
     * without X-Currency.
     */
    @GET("booking-process-api/pre-booking/{preBookingId}")
    suspend fun searchPreBooking(
        @Header("X-Currency") currencyCode: String?,
        @Path("preBookingId") preBookingId: String,
    ): Either<DomainException,GetPreBookingResponse>

    /**
     * Creates the pre-booking. Every other pre-booking call here needs that pre-booking's id as
     * its preBookingId path segment.
     */
    @POST("booking-process-api/pre-booking")
    suspend fun createPreBooking(@Body body: CreatePreBookingRequest): Either<DomainException,CreatePreBookingResponse>

    /**
     * This call is sent as PUT and answered with Unit, so unlike the POST modifiers it returns no
     * updated pre-booking. Use searchPreBooking to read the state back.
     */
    @PUT("/booking-process-api/pre-booking/{preBookingId}/upselling-by-rooms")
    suspend fun upsellingByRooms(
        @Path("preBookingId") preBookingId: String,
        @Body applyUpsellRequest: UpsellRequest
    ):

    Either<DomainException,Unit>

    @POST("booking-process-api/pre-booking/{preBookingId}/apply-user-information")
    suspend fun updatePrebookingUser(
        @Path("preBookingId") preBookingId: String,
        @Body body: UpdatePrebookingRequest
    ): Either<DomainException, CreatePreBookingResponse>

    /**
     * Apply and remove share VoucherModificationPreBookingRequest, and only the path suffix tells
     * the two operations apart.
     */
    @POST("booking-process-api/pre-booking/{preBookingId}/apply-voucher")
    suspend fun applyVoucherCodeToPreBooking(
        @Path("preBookingId") preBookingId: String,
        @Body body: VoucherModificationPreBookingRequest
    ):

    Either<DomainException, CreatePreBookingResponse>

    @POST("booking-process-api/pre-booking/{preBookingId}/remove-voucher")
    suspend fun removeVoucherCodeFromPreBooking(
        @Path("preBookingId") preBookingId: String,
        @Body body: VoucherModificationPreBookingRequest
    ):

    Either<DomainException, CreatePreBookingResponse>

    @POST("booking-process-api/pre-booking/{preBookingId}/apply-points-redemption")
    suspend fun applyRedemptionPointsToPreBooking(
        @Path("preBookingId") preBookingId: String,
        @Body body: CheckoutRedeemPreBookingRequest
    ):

    Either<DomainException, CreatePreBookingResponse>

    /**
     * This call takes no body; the path alone says which pre-booking drops its points redemption.
     */
    @POST("booking-process-api/pre-booking/{preBookingId}/remove-points-redemption")
    suspend fun removeRedemptionPointsToPreBooking(
        @Path("preBookingId") preBookingId: String
    ):

    Either<DomainException, CreatePreBookingResponse>

    /**
     * sensorData is non-null, so the X-acf-sensor-data header is always sent with the
     * confirmation.
     */
    @POST("booking-process-api/pre-booking/{preBookingId}/confirm")
    suspend fun confirmBooking(
        @Header("X-acf-sensor-data") sensorData: String,
        @Path("preBookingId") preBookingId: String,
        @Body body: ConfirmBookingRequest
    ):

    Either<DomainException, ConfirmBookingResponse>

    /**
     * Starts online payment for the pre-booking. Its pay/confirm sub-path is served by
     * onlinePaymentConfirmBooking.
     */
    @POST("booking-process-api/pre-booking/{preBookingId}/pay")
    suspend fun getOnlinePaymentGateway(
        @Path("preBookingId") preBookingId: String,
        @Body body: GetOnlinePaymentGatewayRequest
    ):

    Either<DomainException, GetOnlinePaymentGatewayResponse>

    /**
     * This call answers with a booking id response rather than the ConfirmBookingResponse returned
     * by confirmBooking.
     */
    @POST("booking-process-api/pre-booking/{preBookingId}/pay/confirm")
    suspend fun onlinePaymentConfirmBooking(
        @Header("X-acf-sensor-data") sensorData: String,
        @Path("preBookingId") preBookingId: String,
        @Body body: OnlinePaymentConfirmRequest
    ):

    Either<DomainException, OnlinePaymentBookingIdResponse>

    /**
     * Keyed by bookingId, not preBookingId. A null authorization sends no Authorization header.
     */
    @GET("booking-process-api/booking/{bookingId}")
    suspend fun getBooking(
        @Header("Authorization") authorization: String?,
        @Path("bookingId") bookingId: String,
    ):

    Either<DomainException, GetBookingResponse>

    /**
     * Unlike the other calls, the target goes in the request body rather than the path, and the
     * reply carries no data.
     */
    @POST("booking-process-api/booking-ignore")
    suspend fun ignoreBooking(@Body preBookingIdRequest: IgnoreBookingRequest): Either<DomainException, Unit>

}
