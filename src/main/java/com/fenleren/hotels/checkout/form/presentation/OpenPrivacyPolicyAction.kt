/*
 * A click callback that asks the stateModel to open the policy for the BEAST_RATES_GUARANTEED
 * type.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.common.domain.TypePolicy

class OpenPrivacyPolicyAction(private val fragment: CheckoutFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.stateModel.openPrivacyPolicy(TypePolicy.BEAST_RATES_GUARANTEED)
    }
}
