/*
 * Represents a deep link to the offer overview list: its companion matches bare offer landing
 * paths, and open passes the already built filters to the router.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters

data class OfferOverviewLink(
    val params: Map<String, String>,
    private val offerParams: OfferHomeAppliedFilters
) : DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        router.navigateToOfferOverview(offerParams)
    }

    companion object : PathValidator {
        /**
         * /? allows only an optional trailing slash, so /fr-fr/offres-hotel and
         * /fr-fr/offres-hotel/ match while /fr-fr/offres-hotel/x does not; /en-gb/hotel-deals/
         * also satisfies OfferLink's /..-../hotel-deals/.* pattern.
         */
        override val validPaths: List<String> = listOf(
            "/..-../hotel-deals/?",
            "/nl-nl/hotel-aanbieding/?",
            "/fr-fr/offres-hotel/?",
            "/it-it/offerte-hotel/?",
            "/no-no/hotellavtaler/?",
            "/pl-pl/hotele-oferty/?",
            "/pt-br/promocoes-hoteis/?",
            "/es-es/ofertas-de-hotel/?",
            "/sv-se/hotell-erbjudanden/?",
            "/tr-tr/otel-firsatlari/?",
            "/fi-fi/hotellitarjoukset/?",
            "/da-dk/hotel-tilbud/?",
            "/et-ee/hotellipakkumised/?",
            "/lv-lv/viesnicas-piedavajumi/?",
            "/ro-ro/promotiile-hotelului/?",
            "/hu-hu/szallodai-ajanlatok/?",
            "/is-is/hoteltilbod/?",
            "/cs-cz/hotely-akce/?",
            "/lt-lt/viesbuciu-pasiulymai/?"
        )
    }
}
