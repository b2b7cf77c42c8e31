/*
 * Mirrors a field's focus into a Boolean MutableState, true while the field is focused and false
 * once focus leaves.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

@Suppress("FunctionName")
internal class PhoneFocusListener(
    private val phoneFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        phoneFocused.value = focusState.isFocused
    }
}
