/*
 * Deep link that hands the whole request URI, as a string, to the router's browser navigation.
 */
package com.fenleren.hotels.deeplinks.domain

data class BrowserLink(
    val originalRequest: String,
    private val params: Map<String, String>,
) : DeepLink(params) {

    /**
     * The query map is kept for analytics.
     */
    constructor(params: DeepLinkBuildParams) : this(
        originalRequest = params.uri.toString(),
        params = params.queryParams
    )

    override fun open(router: DeepLinkRouter) {
        router.navigateToBrowser(originalRequest)
    }
}
