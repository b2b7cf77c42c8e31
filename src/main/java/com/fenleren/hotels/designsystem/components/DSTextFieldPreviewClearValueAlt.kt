/*
 * Invokable callback that empties a preview field's text held in shared Compose state.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.runtime.MutableState

private class DSTextFieldPreviewClearValueAlt(
    private val valueState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val emptyString = ""
        // Readers then recompose.
        valueState.value = emptyString
    }
}
