/*
 * A dialog callback that ignores its dialog argument and asks the fragment's stateModel to finish
 * the checkout.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.common.view.components.CustomDialogView

class FinishSecondDialogAction(private val fragment: CheckoutFragment) :
    (CustomDialogView) -> Unit {
    override fun invoke(dialog: CustomDialogView) {
        fragment.stateModel.finish()
    }
}
