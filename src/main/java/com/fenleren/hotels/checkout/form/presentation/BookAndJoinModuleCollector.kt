package com.fenleren.hotels.checkout.form.presentation

import androidx.core.view.isVisible
import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The checkout login section's state, as collectBookAndJoinModuleFlow receives it.
 */
typealias Checkout = CheckoutLoginViewModel.CheckoutLoginState

class BookAndJoinModuleCollector(private val fragment: CheckoutFragment) : FlowCollector<Checkout?> {
    override suspend fun emit(value: Checkout?) {
        // A null state is skipped, so the book and join module keeps its visibility.
        value?.let {
            fragment.binding.bookAndJoinModule.isVisible = it.bookAndJoinModuleVisible
        }
    }
}
