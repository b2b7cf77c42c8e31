/*
 * Callback that forwards each invocation to the wrapped next-click handler.
 */
package com.fenleren.hotels.profile.tutorial

internal class ToolTipNextAction(private val onNextClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNextClicked()
    }
}
