/*
 * A delegate for the presenter's payment method property that triggers a view refresh after each
 * assignment.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod
import com.fenleren.hotels.common.extensions.launch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RoomDisplayPresenterPaymentMethodObservable(
    initialValue: RoomDisplayPaymentMethod?,
    private val presenter: RoomDisplayPresenter
) : ObservableProperty<RoomDisplayPaymentMethod?>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: RoomDisplayPaymentMethod?,
        newValue: RoomDisplayPaymentMethod?
    ) {
        // Runs after every set, even when the new value equals the old one. refreshPaymentMethod
        // is suspending, so it is started through the presenter's launch helper.
        presenter.launch { presenter.refreshPaymentMethod() }
    }
}
