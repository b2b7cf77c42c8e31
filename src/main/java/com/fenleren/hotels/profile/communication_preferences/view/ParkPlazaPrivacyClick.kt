/*
 * One-argument handler that ignores the link string and only calls onPrivacyPolicyClicked.
 */
package com.fenleren.hotels.profile.communication_preferences.view

internal class ParkPlazaPrivacyClick(val onPrivacyPolicyClicked: () -> Unit) :
    Function1<String, Unit> {
    override fun invoke(link: String) {
        onPrivacyPolicyClicked.invoke()
    }
}
