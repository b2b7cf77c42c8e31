/*
 * Wraps the go-to-profile action as a callback object that invokes it unchanged.
 */
package com.fenleren.hotels.profile.communication_preferences.view

internal class GoToProfileCallback(
    private val actionGoToProfile: () -> Unit,
): () -> Unit {
    override fun invoke() {
        actionGoToProfile()
    }
}
