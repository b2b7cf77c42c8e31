/*
 * Starts the fragment's countdown from each non-null expiry time that the timer flow emits.
 */
package com.fenleren.hotels.checkout.form.presentation

import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDateTime

class TimerCollector(private val fragment: CheckoutFragment) :
    FlowCollector<LocalDateTime?> {
    override suspend fun emit(value: LocalDateTime?) {
        // Null emissions are skipped, so the timer keeps its earlier setup.
        value?.let { expiryTime ->
            fragment.timerViewModel.setUpTimer(expiryTime)
        }
    }
}
