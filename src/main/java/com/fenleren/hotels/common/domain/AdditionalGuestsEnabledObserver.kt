/*
 * Callback for a details view model that sets the MediatorLiveData to a CheckoutMainGuest built
 * from the model, or to null when the model is null.
 */
package com.fenleren.hotels.common.domain

import androidx.lifecycle.MediatorLiveData
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.domain.CheckoutMainGuest

internal class AdditionalGuestsEnabledObserver(
    private val target: MediatorLiveData<CheckoutMainGuest?>
) : (MyDetailsViewModel?) -> Unit {

    override fun invoke(model: MyDetailsViewModel?) {
        target.value = model?.let(::CheckoutMainGuest)
    }
}
