/*
 * Holds the guarantee chosen at checkout with optional card data, and decides whether it is
 * complete. Checks apply only when the guarantee type is a credit card; otherwise every check
 * returns true. The card check combines an optional Luhn test with the card type's own
 * requirements. The expiry check parses MM/YY, rejects past months, and throws typed exceptions
 * that the instance check turns into false.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.extensions.clearSpaces
import com.fenleren.hotels.common.extensions.divisibleBy
import com.fenleren.hotels.common.extensions.isOdd

import org.threeten.bp.LocalDate

data class PaymentMethod(
    val guaranteeType: GuaranteeType,
    val cardType: PaymentMethodsCardType?,
    val cardNumber: String?,
    val expirationDate: String?,
) {
    fun isValid(): Boolean = isCardValid() && isExperiationDateValid()

    /**
     * The number goes through clearSpaces before checking, so grouped input from a Mask can be
     * checked.
     */
    fun isCardValid(): Boolean =
        !guaranteeType.isCreditCard || (
            !cardNumber.isNullOrBlank() && cardType != null &&
                validateCard(
                    cardType,
                    cardNumber.clearSpaces(),
                )
            )

    /**
     * A null or blank date fails here, before the companion check, which would accept null.
     */
    fun isExperiationDateValid(): Boolean =
        !guaranteeType.isCreditCard || (
            !expirationDate.isNullOrBlank() &&
                runCatching { validateExpirationDate(expirationDate) }.getOrElse { false }
            )

    /**
     * Card types with null requirements pass this step.
     */
    private fun validateCard(
        cardType: PaymentMethodsCardType,
        cardNumber: String,
    ): Boolean =
        validateLuhn(cardType, cardNumber) &&
            (cardType.requirements?.validateNumber(cardNumber) ?: true)

    private fun validateLuhn(
        cardType: PaymentMethodsCardType,
        cardNumber: String,
    ): Boolean = !cardType.luhnValidation || cardNumber.isValidByLuhn()

    /**
     * Reading from the right, every second digit is doubled and 9 is taken off results above 9.
     * For 79927398713 the sum is 70, so it passes.
     */
    private fun String.isValidByLuhn(): Boolean =
        this.reversed()
            .map { it.toString().toInt() }
            .mapIndexed { index, digit -> doubleAlternateDigits(index, digit) }
            .map { digit -> if (digit > 9) digit - 9 else digit }
            .sum()
            .divisibleBy(10)

    private fun doubleAlternateDigits(index: Int, digit: Int) = if (index.isOdd()) digit * 2 else digit

    companion object {
        @Throws(EmptyFieldException::class, InvalidDateException::class, InvalidFormatException::class)
        fun validateExpirationDate(expirationDate: String?): Boolean {
            when {
                // Only direct callers of the companion see this; the instance check rejects null
                // first.
                expirationDate == null -> return true
                expirationDate.isBlank() || expirationDate.length < 5 -> throw EmptyFieldException()
            }

            val date =
                runCatching {
                    expirationDate
                        .split("/")
                        .map { it.toInt() }
                        .let {
                            // An input of 07/25 gives 1 July 2025, and a month outside 1 to 12 or
                            // a missing part becomes InvalidFormatException.
                            LocalDate.of(2000 + it[1], it[0], 1)
                        }
                }.getOrElse {
                    throw InvalidFormatException()
                }

            // The comparison is with the first of the current month, so a card stays valid through
            // its whole expiry month.
            if (date.isBefore(LocalDate.now().withDayOfMonth(1))) throw InvalidDateException()

            return true
        }
    }
}
