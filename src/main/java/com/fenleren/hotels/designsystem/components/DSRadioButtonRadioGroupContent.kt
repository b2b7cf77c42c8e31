/*
 * Shows three text radio buttons that behave as a single-choice group. One state value holds the
 * selected label, starting with the first. Each row's selected flag compares its own label with
 * that value, and each click writes the row's label into it. Recomposition then deselects the
 * previously chosen row.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public object DSRadioButtonRadioGroupContent: @Composable () -> Unit {
    @Composable
    public override operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            val radioButtonTextList = listOf("Text 1", "Text 2", "Text 3")
            // remember keeps the choice across recompositions, because without it every
            // recomposition would reset the selection to "Text 1". Labels also act as identities,
            // so duplicate labels would show as selected together.
            val selectedText = remember { mutableStateOf(radioButtonTextList.first()) }
            radioButtonTextList.forEach { text ->
                DSRadioButtonText(
                    modifier = Modifier.padding(vertical = 4.dp),
                    title = text,
                    selected = selectedText.value == text,
                    onClick = { selectedText.value = text }
                )
            }
        }
    }
}
