/*
 * Opens the search UI for a matched search-box link, telling the router whether the "prices" query
 * parameter selects cash-and-points pricing.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.domain.PaymentTypeFilter

/**
 * The parent receives an empty map, so this link keeps its own parameters only through the derived
 * prices filter.
 */
internal class SearchUiLink(params: DeepLinkBuildParams) : DeepLink(mapOf()) {

    companion object: PathValidator {
        override val validPaths = listOf(
            "/..-../searchbox.*"
        )
    }

    private val prices = PaymentTypeFilter.get(params.queryParams["prices"])

    override fun open(router: DeepLinkRouter) = router.navigateToSearchUi(prices.isCashAndPoints)

}
