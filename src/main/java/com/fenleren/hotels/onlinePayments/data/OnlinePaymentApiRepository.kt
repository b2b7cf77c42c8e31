/*
 * Turns checkout details into an online payment session and later confirms that payment to get a
 * booking id, using the booking process API. Two payment paths build the same gateway request: one
 * for the guest paying for themselves, with consent preferences and no arranger, and one for
 * paying for another guest, with an arranger and no consent preferences. Both drop a success that
 * has no gateway, turning it into an internal error, then map the gateway to the domain model with
 * an expiry time. The confirm step is called afterwards with the token from that payment, and the
 * same pre-booking id links the two calls.
 */
package com.fenleren.hotels.onlinePayments.data

import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.parseIsoZoneDateTime
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.domain.Arranger
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.GetOnlinePaymentGatewayRequest
import com.fenleren.hotels.data.api.booking.process.request.OnlinePaymentConfirmRequest
import com.fenleren.hotels.data.api.booking.process.response.GetOnlinePaymentGatewayResponse
import com.fenleren.hotels.data.mapper.toDTO
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentData
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentRepository
import org.funktionale.either.Either
import org.threeten.bp.LocalDateTime

/**
 * Holds no state of its own beyond the API client and the sensor data source, so calls for
 * different pre-bookings do not affect each other.
 */
class OnlinePaymentApiRepository(
    private val bookingProcessApi: BookingProcessApi,
    private val sensorDataProvider: SensorDataProvider
) : OnlinePaymentRepository {

    /**
     * API failures are passed on unchanged as Left, and a successful response with a null gateway
     * becomes an InternalException with the EITHER_FILTER problem.
     */
    override suspend fun pay(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        frequentGuestNumber: String,
        onlinePayment: OnlinePayment,
        userConsentPreferences: UserCheckoutConsentPreferences,
        mitChecked: Boolean?
    ): Either<DomainException, OnlinePaymentData> {
        // Sends a null arranger because the guest pays for their own booking. The consent
        // preferences travel with the request only on this path.
        val response = bookingProcessApi.getOnlinePaymentGateway(
            preBookingId,
            GetOnlinePaymentGatewayRequest(
                userDetails = userDetails,
                roomConfigurations = roomConfigurations,
                paymentDetails = paymentDetails,
                arranger = null,
                onlinePayment = onlinePayment,
                userConsentPreferences = userConsentPreferences,
                mitChecked
            )
        )
        // Built before the response is checked, but used only when a successful response carries
        // no gateway.
        val filterException = InternalException(problem = InternalProblem.EITHER_FILTER)
        // A response without a gateway is turned into an error
        val filtered: Either<DomainException, GetOnlinePaymentGatewayResponse> = when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right ->
                if (response.r.gateway != null) Either.Right(response.r) else Either.left(filterException)
        }
        // The !! on gateway depends on the filter above, which only keeps a Right when the gateway
        // is non-null. For example, a request at 10:00 with no expiry gives an expiration of 10:15
        // by the device's local clock.
        return when (filtered) {
            is Either.Left -> Either.Left(filtered.l)
            is Either.Right -> Either.Right(
                OnlinePaymentData(
                    onlinePaymentGateway = filtered.r.gateway!!.toDomain(),
                    // Falls back to 15 minutes from now when no usable expiry is sent
                    expirationDateTime = filtered.r.expirationDateTime?.parseIsoZoneDateTime()
                        ?: LocalDateTime.now().plusMinutes(15L)
                )
            )
        }
    }

    /**
     * Matches pay except that the arranger, mapped to its DTO, replaces the consent preferences,
     * which are sent as null.
     */
    override suspend fun payForAnotherGuest(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        arranger: Arranger,
        onlinePayment: OnlinePayment,
        mitChecked: Boolean?
    ): Either<DomainException, OnlinePaymentData> {
        val response = bookingProcessApi.getOnlinePaymentGateway(
            preBookingId,
            GetOnlinePaymentGatewayRequest(
                userDetails = userDetails,
                roomConfigurations = roomConfigurations,
                paymentDetails = paymentDetails,
                arranger = arranger?.toDTO(),
                onlinePayment = onlinePayment,
                userConsentPreferences = null,
                mitChecked
            )
        )
        // Same gateway check as in pay, so both paths treat a missing gateway the same way.
        val filterException = InternalException(problem = InternalProblem.EITHER_FILTER)
        // A response without a gateway is turned into an error
        val filtered: Either<DomainException, GetOnlinePaymentGatewayResponse> = when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right ->
                if (response.r.gateway != null) Either.Right(response.r) else Either.left(filterException)
        }
        return when (filtered) {
            is Either.Left -> Either.Left(filtered.l)
            is Either.Right -> Either.Right(
                OnlinePaymentData(
                    onlinePaymentGateway = filtered.r.gateway!!.toDomain(),
                    // Falls back to 15 minutes from now when no usable expiry is sent
                    expirationDateTime = filtered.r.expirationDateTime?.parseIsoZoneDateTime()
                        ?: LocalDateTime.now().plusMinutes(15L)
                )
            )
        }
    }

    /**
     * Confirms an online payment for the pre-booking and returns the resulting booking id. Errors
     * come back as Left unchanged.
     */
    override suspend fun payConfirm(
        preBookingId: String,
        payToken: String,
        data: String?
    ): Either<DomainException, String> {
        // Sensor data is read fresh on each confirm call and sent alongside the token and the
        // optional data string.
        val response = bookingProcessApi.onlinePaymentConfirmBooking(
            sensorDataProvider.getSensorData(),
            preBookingId,
            OnlinePaymentConfirmRequest(payToken, data)
        )
        // Keeps only the booking id from a successful confirmation and drops the rest of the
        // response.
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> Either.Right(response.r.bookingId)
        }
    }

}
