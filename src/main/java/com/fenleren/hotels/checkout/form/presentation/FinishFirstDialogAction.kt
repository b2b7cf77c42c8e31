/*
 * A dialog callback that ignores the dialog it receives and finishes the checkout through the
 * fragment's stateModel.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.common.view.components.CustomDialogView

class FinishFirstDialogAction(private val fragment: CheckoutFragment) :
    (CustomDialogView) -> Unit {
    override fun invoke(dialog: CustomDialogView) {
        fragment.stateModel.finish()
    }
}
