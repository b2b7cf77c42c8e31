/*
 * Holds the payment-method screen state as a ViewModel. paymentOptionSelected publishes
 * credit-card and non-guaranteed availability through LiveData, while setCreditCard pushes scanned
 * card details straight to the attached view. The view reference is nullable and reassignable, so
 * view calls are skipped while it is null.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCreditCardAvailable
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.PolicyType
import com.fenleren.hotels.common.presenter.ViewPresenter

import io.card.payment.CardType
import io.card.payment.CreditCard

class PaymentMethodsPresenter(
    view: PaymentMethodsView?
) : ViewModel(), ViewPresenter<PaymentMethodsView> {

    override var view: PaymentMethodsView? = view
    val isCreditCardAvailable = MutableLiveData<PaymentMethodsCreditCardAvailable>()
    val isNonGuaranteedAvailable = MutableLiveData<Boolean>()

    override fun start() {}

    override fun onDestroy() {
        super<ViewPresenter>.onDestroy()
    }

    fun paymentOptionSelected(guaranteeType: GuaranteeType, policyType: List<PolicyType>, isPayingOnline: Boolean = false) {
        // postValue hands the value to the main thread, so this may be called from any thread. The
        // card state also records whether the policy list contains NO_REFUNDABLE.
        isCreditCardAvailable.postValue(
            PaymentMethodsCreditCardAvailable(guaranteeType.isCreditCard, policyType.contains(PolicyType.NO_REFUNDABLE), isPayingOnline)
        )
        // Always the inverse of guaranteeType.isCreditCard.
        isNonGuaranteedAvailable.postValue(guaranteeType.isCreditCard.not())
    }

    fun setCreditCard(creditCard: CreditCard) {
        view?.setCardType(creditCard.cardType.toDomain())
        view?.setCardNumber(creditCard.cardNumber)
        // Formats the expiry as MM/YY; for example, month 3 and year 2027 give "03/27".
        view?.setExpirationDate("${creditCard.expiryMonth.toString().padStart(2, '0')}/${creditCard.expiryYear.toString().takeLast(2)}")
    }

    /**
     * Any card.io type without a counterpart here maps to PaymentMethodsCardType.DEFAULT.
     */
    private fun CardType.toDomain(): PaymentMethodsCardType = when (this) {
        CardType.AMEX -> PaymentMethodsCardType.AmericanExpress
        CardType.DINERSCLUB -> PaymentMethodsCardType.DinersClub
        CardType.DISCOVER -> PaymentMethodsCardType.Discover
        CardType.JCB -> PaymentMethodsCardType.JapaneseCreditBureau
        CardType.MASTERCARD -> PaymentMethodsCardType.Mastercard
        CardType.VISA -> PaymentMethodsCardType.Visa
        else -> PaymentMethodsCardType.DEFAULT
    }
}
