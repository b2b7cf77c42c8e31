/*
 * Keeps a checkbox's checked flag and error flag as Compose state, so composables that read them
 * recompose when they change. Only validate can raise the error, and only for mandatory boxes.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CheckboxComponentState(
    val isMandatory: Boolean = false
) {
    var isChecked by mutableStateOf(false)
    var showError by mutableStateOf(false)

    fun onCheckChanged(newValue: Boolean) {
        isChecked = newValue
        // Any check change clears a shown error at once, even an uncheck; the error comes back
        // only on the next validate call.
        if (isMandatory && showError) {
            showError = false
        }
    }

    fun validate() {
        if (isMandatory) {
            showError = !isChecked
        }
    }
}
