/*
 * A link that opens discovery detail with its prepared fields and passes params to the DeepLink
 * base.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.discovery.domain.DiscoveryFields

data class DiscoveryLink(
    val fields: DiscoveryFields,
    val params: Map<String, String>
) : DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        router.navigateToDiscoveryDetail(fields)
    }

    companion object : PathValidator {

        /**
         * Read as regex, each dot takes one character, so /abc-de-fg/promotions and
         * /de-fg/PROMOTIONS/x both match.
         */
        override val validPaths: List<String> = listOf(
            "/...-..-../promotions.*",
            "/...-..-../PROMOTIONS.*",
            "/..-../promotions.*",
            "/..-../PROMOTIONS.*"
        )
    }
}
