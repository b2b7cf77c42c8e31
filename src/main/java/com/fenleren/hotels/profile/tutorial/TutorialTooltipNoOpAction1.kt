/*
 * Shared callback that does nothing when invoked, usable as a placeholder.
 */
package com.fenleren.hotels.profile.tutorial

internal object TutorialTooltipNoOpAction1 : () -> Unit {
    override fun invoke() {
        // Intentionally empty.
    }
}
