package com.fenleren.hotels.upselling.list.ui

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

// Preview: marks the option as selected with a stock quantity of one.
private class PreviewSelectOption(
    private val state: MutableState<UpsellingItemModel>,
) : () -> Unit {

    /**
     * Quantity is always set to one. A null stock stays null, so only the flag changes.
     */
    override fun invoke() = state.value.let { model ->
        val upsellingStock = state.value.stock
        state.value = model.copy(
            contracted = true,
            stock = upsellingStock?.copy(quantity = 1),
        )
    }
}
