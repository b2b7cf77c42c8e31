/*
 * Adapts a link-click handler: the clicked link text is ignored, and every click fires one
 * callback.
 */
package com.fenleren.hotels.profile.communication_preferences.view

internal class PrivacyPolicyLinkClick(
    private val onPrivacyPolicyClicked: () -> Unit,
): (String) -> Unit {

    override fun invoke(link: String) = onPrivacyPolicyClicked()

}
