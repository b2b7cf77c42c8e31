package com.fenleren.hotels.bookings.cancelbooking.domain

import android.os.Parcelable
import com.fenleren.hotels.common.domain.Price
import kotlinx.parcelize.Parcelize

/**
 * Represents the online payment details associated with a booking.
 *
 * @property refundAmount the refund amount for the booking, may be null.
 * @property currency the currency used for the transaction.
 * @property refundIsPartial whether the refund is a partial amount, may be null.
 */
@Parcelize
data class BookingOnlinePayment(
    val refundAmount: Float?,
    val currency: String,
    val refundIsPartial: Boolean?,
) : Parcelable {

    /**
     * Returns a [Price] object representing the refund amount and currency.
     *
     * @return a [Price] instance of the refund amount
     */
    val refundPrice: Price get() {
        // A null refundAmount is passed through unchanged, so the Price also gets null.
        // refundIsPartial plays no part in the result.
        return Price(
            refundAmount,
            currency
        )
    }
}
