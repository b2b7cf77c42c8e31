/*
 * Turns a tap, given as an Offset position, into a request to hide the software keyboard.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnTap(private val keyboardController: SoftwareKeyboardController?) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The tap position is ignored, and a null controller makes this call do nothing.
        keyboardController?.hide()
    }
}
