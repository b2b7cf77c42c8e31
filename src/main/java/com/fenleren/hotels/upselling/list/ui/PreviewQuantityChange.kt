package com.fenleren.hotels.upselling.list.ui

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

// Preview: applies the new quantity to the stock; a positive quantity counts as selected.
private class PreviewQuantityChange(
    private val state: MutableState<UpsellingItemModel>,
) : (Int) -> Unit {
    /**
     * A zero or negative quantity deselects. For example, 0 clears the flag and still writes 0
     * into stock. A null stock stays null.
     */
    override fun invoke(quantity: Int) = state.value.let { model ->
        val upsellingStock = state.value.stock
        state.value = model.copy(
            contracted = quantity > 0,
            stock = upsellingStock?.copy(quantity = quantity)
        )
    }
}
