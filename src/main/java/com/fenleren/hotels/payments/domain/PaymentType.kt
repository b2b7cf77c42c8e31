/*
 * Models how a booking is paid as a closed set of cases, ranging from pay-later, deposit, agency
 * and company guarantees to cards and points. Both factories pull a card code, card number,
 * guarantee code and price summary out of their own booking type. They then pass these to one
 * private mapper, so the mapping rules live in one place. Card-bearing cases look up the card type
 * from its code and fall back to empty strings when the code or number is missing.
 */
package com.fenleren.hotels.payments.domain

import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode.cashDeposit
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode.company
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode.creditCard
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode.nonGuaranteed
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode.radissonRewardsPoints
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode.travelAgency

sealed class PaymentType {

    data object PayLater : PaymentType()

    data object CashDeposit : PaymentType()

    data object TravelAgency : PaymentType()

    data object Company : PaymentType()

    class OnlyPoints(val points: Int) : PaymentType()

    data object CreditCardNoInfo : PaymentType()

    class PointsAndPaidCard(
        val points: Int,
        val paid: String,
        val cardType: PaymentMethodsCardType,
        val cardNumber: String
    ) : PaymentType()

    class Card(
        val cardType: PaymentMethodsCardType,
        val cardNumber: String
    ) : PaymentType()

    companion object {
        /**
         * The card code and number are read only when card details exist; otherwise both reach the
         * mapper as null.
         */
        fun fromBookingDetail(bookingDetail: BookingDetail): PaymentType {
            val creditCardCode = bookingDetail.creditCardDetails?.type?.code
            val creditCardNumber = bookingDetail.creditCardDetails?.number
            return buildPaymentType(
                creditCardCode = creditCardCode,
                creditCardNumber = creditCardNumber,
                guaranteeTypeCode = bookingDetail.guaranteeType.code,
                priceSummary = bookingDetail.priceSummary,
            )
        }

        fun fromBooking(booking: Booking): PaymentType {
            val creditCardCode = booking.creditCardCode
            val creditCardNumber = booking.creditCardNumber
            return buildPaymentType(
                creditCardCode = creditCardCode,
                creditCardNumber = creditCardNumber,
                guaranteeTypeCode = booking.guaranteeType,
                priceSummary = booking.priceSummary,
            )
        }

        /**
         * The four plain guarantee codes map directly to their data objects. Only the points and
         * credit card codes inspect the price summary and card fields.
         */
        private fun buildPaymentType(
            creditCardCode: String?,
            creditCardNumber: String?,
            guaranteeTypeCode: GuaranteeTypeCode,
            priceSummary: PriceSummary?
        ) = when (guaranteeTypeCode) {
            nonGuaranteed -> PayLater
            cashDeposit -> CashDeposit
            travelAgency -> TravelAgency
            company -> Company
            radissonRewardsPoints ->
                if (priceSummary == null || (priceSummary.totalWithTax?.amount ?: 0f) < 0.5f)
                    OnlyPoints(priceSummary?.totalPoints ?: 0)
                else if (creditCardCode != null || creditCardNumber != null)
                    PointsAndPaidCard(
                        points = priceSummary.totalPoints ?: 0,
                        paid = priceSummary.totalWithTax?.format() ?: "",
                        cardType = PaymentMethodsCardType.get(creditCardCode ?: ""),
                        cardNumber = creditCardNumber ?: "",
                    )
                else
                    CreditCardNoInfo
            // With any card field present, points above zero turn a card booking into the mixed
            // case. For example, 1200 points gives PointsAndPaidCard, while 0, negative or missing
            // points give a plain Card.
            creditCard ->
                if (creditCardCode != null || creditCardNumber != null) {
                    val pts = priceSummary?.totalPoints
                    if (pts == null || pts <= 0)
                        Card(
                            cardType = PaymentMethodsCardType.get(creditCardCode ?: ""),
                            cardNumber = creditCardNumber ?: ""
                        )
                    else
                        PointsAndPaidCard(
                            points = pts,
                            paid = priceSummary?.totalWithTax?.format() ?: "",
                            cardType = PaymentMethodsCardType.get(creditCardCode ?: ""),
                            cardNumber = creditCardNumber ?: ""
                        )
                } else
                    CreditCardNoInfo
        }
    }

    /**
     * True for the three card-related cases, including CreditCardNoInfo, where the card details
     * were absent.
     */
    val isCreditCard
        get() = this is Card || this is PointsAndPaidCard || this is CreditCardNoInfo
}
