/*
 * Deep link to the rewards benefits page, matched by locale-specific path patterns and routed with
 * the user's login state.
 */
package com.fenleren.hotels.deeplinks.domain

data class BenefitsLink(
    private val isLogged: Boolean = false,
    private val params: Map<String, String>,
) : DeepLink(params) {
    companion object : PathValidator {
        /**
         * Each localized page name has its own entry, and two entries with generic prefixes use
         * the English segment.
         */
        override val validPaths = listOf(
            "/...-..-../rewards/benefits.*",
            "/..-../rewards/benefits.*",
            "/nl-nl/rewards/voordelen.*",
            "/fr-fr/rewards/avantages.*",
            "/de-de/rewards/vorteile.*",
            "/it-it/rewards/benefit.*",
            "/no-no/rewards/fordeler.*",
            "/pl-pl/rewards/korzysci.*",
            "/pt-br/rewards/beneficios.*",
            "/es-es/rewards/beneficios.*",
            "/sv-se/rewards/fordelar.*",
            "/tr-tr/rewards/avantajlar.*",
            "/fi-fi/rewards/edut.*",
            "/da-dk/rewards/fordele.*"
        )
    }

    override fun open(router: DeepLinkRouter) {
        // The same benefits navigation is used whether or not the user is logged in; only the flag
        // differs.
        router.navigateToBenefits(isLogged = isLogged)
    }
}
