/*
 * Builds the payment choices offered at checkout from a PreBooking: guarantee types, accepted card
 * types, cancellation policy types and online payments, with null lists replaced by empty ones.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.PolicyType
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment

data class PaymentMethodsModel(
    val paymentOptions: List<GuaranteeType>,
    val cardTypes: List<PaymentMethodsCardType>,
    val policyType: List<PolicyType>,
    val onlinePayments: List<OnlinePayment>
) {
    constructor(
        preBooking: PreBooking
    ) : this(
        preBooking.guaranteeTypes,
        cardTypesOf(preBooking),
        policyTypesOf(preBooking),
        preBooking.onlinePayments ?: emptyList()
    )

    private companion object {
        // Blank codes are dropped, and the rest are mapped through PaymentMethodsCardType.get and
        // deduplicated in first-seen order. After the VisaRewards step, any entry whose image is
        // card_type_default is filtered out, including an inserted VisaRewards.
        private fun cardTypesOf(preBooking: PreBooking): List<PaymentMethodsCardType> =
            (preBooking.cardTypes?.filter { it.isNotEmpty() }?.map { PaymentMethodsCardType.get(it) }?.distinct() ?: emptyList())
            .let {
                // Visa Rewards is offered right before Visa whenever Visa is accepted
                if (it.contains(PaymentMethodsCardType.Visa) && !it.contains(PaymentMethodsCardType.VisaRewards)) {
                    // For example, [Mastercard, Visa, Amex] becomes [Mastercard, VisaRewards,
                    // Visa, Amex]; takeWhile and dropWhile split the list at the first Visa.
                    it.takeWhile { cardType -> cardType != PaymentMethodsCardType.Visa } +
                        listOf(PaymentMethodsCardType.VisaRewards) +
                        it.dropWhile { cardType -> cardType != PaymentMethodsCardType.Visa }
                } else {
                    it
                }
            }.filter { it.image != R.drawable.card_type_default }

        // Yields an empty list when the rate conditions carry no extended cancellation policies.
        private fun policyTypesOf(preBooking: PreBooking): List<PolicyType> =
            preBooking.stayOccupancy.rate.conditions.cancellationPoliciesExtended?.types ?: emptyList()
    }
}
