/*
 * Adapts a no-argument callback into a class that forwards every invocation.
 */
package com.fenleren.hotels.profile.communication_preferences.view

internal class CheckChangedCallback(
    private val onCheckChanged: () -> Unit,
) : () -> Unit {
    override fun invoke() = onCheckChanged()
}
