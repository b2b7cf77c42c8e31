/*
 * Confirms a prebooking through the booking process API and reduces the response to the new
 * booking id. Both methods read fresh sensor data, build a ConfirmBookingRequest from the caller's
 * details, call confirmBooking, and unwrap the right projection of the result into an Either of
 * error or id. The two methods differ only in which optional fields they put into the request.
 */
package com.fenleren.hotels.checkout.form.data

import com.fenleren.hotels.checkout.form.domain.BookingConfirmRepository
import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.domain.Arranger
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.ConfirmBookingRequest
import com.fenleren.hotels.data.mapper.toDTO
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class BookingConfirmRepositoryImpl(
    private val bookingProcessApi: BookingProcessApi,
    private val sensorDataProvider: SensorDataProvider,
) : BookingConfirmRepository {
    /**
     * Used when the booker is also the guest. It sends the frequent guest number and the mapped
     * consent preferences, and sets no arranger.
     */
    override suspend fun confirmBookingForMyself(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        frequentGuestNumber: String?,
        userConsentPreferences: UserCheckoutConsentPreferences?,
    ): Either<DomainException, String> {
        // Sensor data is read on every call, just before the request is built. right() wraps the
        // call's Either in a projection whose e field is that Either.
        val projection = bookingProcessApi.confirmBooking(
            sensorData = sensorDataProvider.getSensorData(),
            preBookingId = preBookingId,
            body = ConfirmBookingRequest(
                userDetails = userDetails,
                roomConfigurations = roomConfigurations,
                paymentDetails = paymentDetails,
                frequentGuestNumber = frequentGuestNumber,
                userConsents = userConsentPreferences?.toDTO()
            )
        ).right()
        // A Left passes the DomainException through unchanged. A Right keeps only bookingId from
        // the response body, so the caller sees no other response field.
        return when (val e = projection.e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> Either.Right(e.r.bookingId)
        }
    }

    /**
     * Used when booking for someone else. The arranger, if present, is mapped to its DTO, and no
     * frequent guest number or consents are sent.
     */
    override suspend fun confirmBookingForAnotherGuest(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        arranger: Arranger?
    ): Either<DomainException, String> {
        val projection = bookingProcessApi.confirmBooking(
            sensorData = sensorDataProvider.getSensorData(),
            preBookingId = preBookingId,
            body = ConfirmBookingRequest(
                userDetails = userDetails,
                roomConfigurations = roomConfigurations,
                paymentDetails = paymentDetails,
                arranger = arranger?.toDTO()
            )
        ).right()
        return when (val e = projection.e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> Either.Right(e.r.bookingId)
        }
    }
}
