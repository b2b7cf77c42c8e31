/*
 * Contract the presenter uses to render the success screen. Beyond showing the offer and customer,
 * it inherits loading and alert capabilities.
 */
package com.fenleren.hotels.offers.registrationoffersuccess.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.LoyaltyCustomer

interface RegistrationOfferSuccessView : LoadingView, AlertView {
    fun displayOfferData(fullOffer: FullOffer)

    /**
     * The presenter calls this only when a customer was supplied.
     */
    fun displayCustomerData(customer: LoyaltyCustomer)
}
