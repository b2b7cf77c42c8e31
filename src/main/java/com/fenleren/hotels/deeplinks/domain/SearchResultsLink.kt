/*
 * Deep link to search results; opening it first runs saveParameters, then asks the router for the
 * search screen without passing any values.
 */
package com.fenleren.hotels.deeplinks.domain

data class SearchResultsLink(
    private val params: Map<String, String>,
    val saveParameters: () -> Unit
) : DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        saveParameters()
        router.navigateToSearchLink()
    }


    companion object : PathValidator {
        override val validPaths: List<String> = listOf("""/..-../booking/search-results.*""")

    }


}
