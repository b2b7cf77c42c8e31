/*
 * Deep link to the rewards sign-up screen, passing two optional query values through to the
 * router.
 */
package com.fenleren.hotels.deeplinks.domain

data class JoinLink(private val params: Map<String, String>) : DeepLink(params) {
    /**
     * Null when the link has no such query key, and the router receives it as is.
     */
    private val originPropertyId = params["originPropertyId"]

    private val refererCode = params["refererCode"]

    override fun open(router: DeepLinkRouter) {
        router.navigateToJoin(originPropertyId, refererCode)
    }

    companion object : PathValidator {
        override val validPaths: List<String> = listOf(
            "/..-../radisson-rewards/join.*",
            "/..-../radisson-rewards/join-v2.*"
        )
    }
}
