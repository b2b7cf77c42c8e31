/*
 * A clear action that empties the field by passing an empty string to onTextChange.
 */
package com.fenleren.hotels.compose.common

internal class UnderlineTextFieldClear(
    private val onTextChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onTextChange("")
}
