/*
 * Invokable callback that clears a preview field's error message held in shared state.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.runtime.MutableState

private class DSTextFieldPreviewClearError(
    private val valueErrorState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val emptyString = ""
        // Readers of the state recompose.
        valueErrorState.value = emptyString
    }
}
