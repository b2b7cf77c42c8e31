package com.fenleren.hotels.mfa.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Creates a close action for the MFA code input.
 *
 * This function returns a lambda that, when invoked, hides the software keyboard
 * and sends a [MFACodeEvent.Close] event.
 *
 * @param keyboardController The software keyboard controller used to hide the keyboard. Can be null.
 * @param event The event handler for MFA code events.
 * @return A lambda that, when called, hides the keyboard and sends a Close event.
 */
internal fun mfaCodeCloseAction(
    keyboardController: SoftwareKeyboardController?,
    event: (MFACodeEvent) -> Unit,
): () -> Unit =
    {
        keyboardController?.hide()
        event(MFACodeEvent.Close)
    }
