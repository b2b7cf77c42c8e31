/*
 * Deep link to a single booking, opened with a token that the caller supplies separately from the
 * params.
 */
package com.fenleren.hotels.deeplinks.domain

class MyBookingsTokenLink(
    private val token: String,
    params: Map<String, String>
) : DeepLink(params = params) {

    override fun open(router: DeepLinkRouter) {
        // The token is passed as is, and no check on it happens here.
        router.navigateToBooking(token = token)
    }

    companion object : PathValidator {
        override val validPaths: List<String> = listOf(
            "/..-../reservation/summary.*",
        )
    }
}
