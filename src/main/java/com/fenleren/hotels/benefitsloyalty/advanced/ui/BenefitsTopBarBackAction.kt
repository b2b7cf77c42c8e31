/*
 * A function object that forwards each call to the onBack callback.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

class BenefitsTopBarBackAction(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
