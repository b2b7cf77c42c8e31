/*
 * Invoking writes a copy of the current item model, with contracted false, back into the shared
 * state.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

// Preview: clears the selection flag, leaving the stock untouched.
private class PreviewDeselectOption(
    private val state: MutableState<UpsellingItemModel>,
) : () -> Unit {

    override fun invoke() = Unit.also {
        val model = state.value
        val updatedModel = model.copy(
            contracted = false,
        )
        // Assigning a new value is what notifies the state's readers.
        state.value = updatedModel
    }
}
