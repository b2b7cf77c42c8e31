/*
 * Renders each non-null my-details model into the fragment's logged-in details view.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MyDetailsCollector(private val fragment: CheckoutFragment) : FlowCollector<MyDetailsViewModel?> {
    override suspend fun emit(value: MyDetailsViewModel?) {
        if (value != null) {
            // The fragment's phone view model is passed along, so both must be ready before
            // collection starts.
            fragment.binding.checkoutMyDetailsLoggedInView.render(value, phoneVerificationViewModel = fragment.phoneViewModel)
        }
    }
}
