/*
 * Tap handler, callable with the tap offset, that hides the software keyboard wherever the tap
 * lands.
 */
package com.fenleren.hotels.profile.signin.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

private class HideKeyboardOnTap(
    private val keyboardController: SoftwareKeyboardController?
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        keyboardController?.hide()
    }
}
