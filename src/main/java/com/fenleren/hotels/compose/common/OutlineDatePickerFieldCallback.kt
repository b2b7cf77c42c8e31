/*
 * A shared text callback that ignores every string passed to it.
 */
package com.fenleren.hotels.compose.common

internal object OutlineDatePickerFieldCallback : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
