/*
 * A clear action that reports a cleared date by passing null to onChange.
 */
package com.fenleren.hotels.compose.common

internal class OutlineDatePickerClearAction(
    private val onChange: (String?) -> Unit,
) : () -> Unit {
    override fun invoke() = onChange(null)
}
