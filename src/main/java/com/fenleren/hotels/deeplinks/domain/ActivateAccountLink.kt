/*
 * Deep link for account activation, whose companion lists the path pattern it matches.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields

data class ActivateAccountLink(
    private val isLogged: Boolean = false,
    val activateAccountPrefilledFields: ActivateAccountPrefilledFields?,
    private val params: Map<String, String>,
) : DeepLink(params) {
    companion object : PathValidator {
        override val validPaths = listOf(
            "/..-../radisson-rewards/activate-account.*",
        )
    }

    override fun open(router: DeepLinkRouter) {
        // A logged-in user skips activation, and the prefilled fields are passed only in the other
        // branch.
        if (isLogged)
            router.navigateToMyAccount()
        else
            router.navigateToActivateAccount(activateAccountPrefilledFields)
    }
}
