/*
 * Represents a deep link to one offer's detail page. The companion recognises offer detail URL
 * paths across locales, and open hands the carried Offer to the router. The Offer is already
 * resolved when the link is constructed, and open uses neither offerUrl nor params; params only go
 * on to DeepLink.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.domain.Offer

data class OfferLink(
    val offerUrl: String,
    private val params: Map<String, String>,
    private val offer: Offer
) : DeepLink(params) {

    /**
     * Only the pre-resolved offer is passed on, and navigation does not read the URL again.
     */
    override fun open(router: DeepLinkRouter) {
        router.navigateToOfferDetail(offer)
    }

    /**
     * Implementing PathValidator on the companion lets callers test OfferLink.isValidPath(path)
     * before any instance exists.
     */
    companion object : PathValidator {
        /**
         * Each entry is a regex matched against the whole path. They fall into three groups:
         * hotel-deals, rewards offers and hotels/<name>/deals. Each group is led by a generic
         * pattern whose /..-../ accepts any locale segment shaped like /en-gb/, followed by
         * localized spellings. Because .* may be empty, /en-gb/hotel-deals/ itself matches here,
         * while /en-gb/hotel-deals without the trailing slash does not. In the third group the
         * first .* can span several segments, so /de-de/hotels/a/b/deals/c matches.
         */
        override val validPaths: List<String> = listOf(
            "/..-../hotel-deals/.*",
            "/nl-nl/hotel-aanbieding/.*",
            "/fr-fr/offres-hotel/.*",
            "/it-it/offerte-hotel/.*",
            "/no-no/hotellavtaler/.*",
            "/pl-pl/hotele-oferty/.*",
            "/pt-br/promocoes-hoteis/.*",
            "/es-es/ofertas-de-hotel/.*",
            "/sv-se/hotell-erbjudanden/.*",
            "/tr-tr/otel-firsatlari/.*",
            "/fi-fi/hotellitarjoukset/.*",
            "/da-dk/hotel-tilbud/.*",
            "/et-ee/hotellipakkumised/.*",
            "/lv-lv/viesnicas-piedavajumi/.*",
            "/ro-ro/promotiile-hotelului/.*",
            "/hu-hu/szallodai-ajanlatok/.*",
            "/is-is/hoteltilbod/.*",
            "/cs-cz/hotely-akce/.*",
            "/lt-lt/viesbuciu-pasiulymai/.*",
            "/id-id/sepakat-hotel/.*",
            "/ca-es/ofertes-hotel/.*",
            "/sl-si/hotelske-ponudbe/.*",
            "/..-../rewards/offers/.*",
            "/de-de/rewards/angebote/.*",
            "/nl-nl/rewards/aanbod/.*",
            "/fr-fr/rewards/offres/.*",
            "/it-it/rewards/offerte/.*",
            "/no-no/rewards/tilbud/.*",
            "/pl-pl/rewards/oferty/.*",
            "/pt-br/rewards/ofertas/.*",
            "/es-es/rewards/ofertas/.*",
            "/sv-se/rewards/erbjudanden/.*",
            "/tr-tr/rewards/firsatlar/.*",
            "/fi-fi/rewards/tarjoukset/.*",
            "/da-dk/rewards/tilbud/.*",
            "/et-ee/rewards/pakkumised/.*",
            "/lv-lv/rewards/piedavajumi/.*",
            "/ro-ro/rewards/oferte/.*",
            "/hu-hu/rewards/ajanlatok/.*",
            "/is-is/rewards/tilbod/.*",
            "/cs-cz/rewards/nabidky/.*",
            "/lt-lt/rewards/pasiulymai/.*",
            "/id-id/rewards/penawaran/.*",
            "/ca-es/rewards/ofertes/.*",
            "/sl-si/rewards/ponudbe/.*",
            "/..-../hotels/.*/deals/.*",
            "/nl-nl/hotels/.*/aanbiedingen/.*",
            "/fr-fr/hotels/.*/promotions/.*",
            "/it-it/hotel/.*/offerte/.*",
            "/no-no/hoteller/.*/avtaler/.*",
            "/pl-pl/hotele/.*/oferty/.*",
            "/pt-br/hoteis/.*/promocoes/.*",
            "/es-es/hoteles/.*/ofertas-especiales/.*",
            "/sv-se/hotell/.*/erbjudanden/.*",
            "/tr-tr/oteller/.*/fırsatlar/.*",
            "/fi-fi/hotellit/.*/tarjoukset/.*",
            "/da-dk/hoteller/.*/tilbud/.*",
            "/et-ee/hotellid/.*/eripakkumised/.*",
            "/lv-lv/viesnicas/.*/ipasie-piedavajumi/.*",
            "/ro-ro/hoteluri/.*/promotii/.*",
            "/hu-hu/szallodak/.*/ajanlatok/.*",
            "/hr-hr/hoteli/.*/ponude/.*",
            "/is-is/hotel/.*/tilbod/.*",
            "/cs-cz/hotely/.*/akce/.*",
            "/lt-lt/viesbutis/.*/pasiulymai/.*",
            "/id-id/hotel/.*/sepakat/.*",
            "/ca-es/hotels/.*/ofertes/.*",
            "/sl-si/hoteli/.*/ponudbe/.*",
        )
    }
}
