/*
 * Callback that forwards each invocation to the wrapped skip handler.
 */
package com.fenleren.hotels.profile.tutorial

internal class ToolTipSkipAction(private val onSkipClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSkipClicked()
    }
}
