/*
 * Stores each reported showing flag in shared mutable state, replacing the previous value.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.runtime.MutableState

private class BenefitsAdvancedScaffoldShowingChanged(
    private val lastShowing: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        lastShowing.value = value
    }
}
