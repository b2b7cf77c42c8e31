/*
 * Clears a code input: reports an empty code through onCodeChange, then empties the shared text
 * field state.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class RateWithFieldClearAction(
    private val onCodeChange: (String) -> Unit,
    private val textDelegate: MutableState<TextFieldValue>
) : () -> Unit {

    override fun invoke() {
        onCodeChange("")
        // The selection is reset to 0 so the caret stays inside the now-empty text.
        textDelegate.value = textDelegate.value.copy(
            text = "",
            selection = TextRange(0)
        )
    }

}
