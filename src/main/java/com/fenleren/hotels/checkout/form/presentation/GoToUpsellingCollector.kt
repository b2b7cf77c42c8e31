/*
 * Reacts to a true go-to-upselling signal by launching upselling for the current pre-booking id,
 * then resets the signal in the state model.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.upselling.ui.UpsellingContractData
import kotlinx.coroutines.flow.FlowCollector

internal class GoToUpsellingCollector(private val fragment: CheckoutFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // With no pre-booking data, nothing is launched.
            fragment.stateModel.preBookingData.value?.let {
                // The pre-booking id comes from the state model's current value at the moment of
                // emission.
                fragment.upsellingLauncher.launch(UpsellingContractData(
                    it.preBookingId,
                    true))
            }
            // Runs after every true value, whether or not a launch happened.
            fragment.stateModel.restartGoToUpselling()
        }
    }
}
