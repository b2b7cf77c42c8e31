/*
 * Forwards each non-null customer profile emitted by a flow to the fragment's logged-in handler.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.common.domain.CustomerProfile
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerProfileCollector(private val fragment: CheckoutFragment) : FlowCollector<CustomerProfile?> {
    override suspend fun emit(value: CustomerProfile?) {
        // Null profiles are dropped, so the handler never receives null.
        if (value != null) {
            fragment.onUserLoggedIn(value)
        }
    }
}
