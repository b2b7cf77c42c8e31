/*
 * Deep link to a hotel's offers, carrying the hotel code that the router needs to open that
 * screen.
 */
package com.fenleren.hotels.deeplinks.domain

/**
 * hotelCode comes from the caller, not from params, so params only hold the remaining link data.
 */
data class HotelOfferLink(val hotelCode: String, private val params: Map<String, String>) :
    DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        router.navigateToHotelOffer(hotelCode)
    }

    companion object : PathValidator {
        /**
         * One generic pattern plus localized variants, each tied to a fixed locale prefix with
         * that language's words for hotels and offers.
         */
        override val validPaths: List<String> = listOf(
            "/..-../hotels/.*/deals/?",
            "/nl-nl/hotels/.*/aanbiedingen/?",
            "/fr-fr/hotels/.*/promotions/?",
            "/it-it/hotel/.*/offerte/?",
            "/no-no/hoteller/.*/avtaler/?",
            "/pl-pl/hotele/.*/oferty/?",
            "/pt-br/hoteis/.*/promocoes/?",
            "/es-es/hoteles/.*/ofertas-especiales/?",
            "/sv-se/hotell/.*/erbjudanden/?",
            "/tr-tr/oteller/.*/fırsatlar/?",
            "/fi-fi/hotellit/.*/tarjoukset/?",
            "/da-dk/hoteller/.*/tilbud/?",
            "/et-ee/hotellid/.*/eripakkumised/?",
            "/lv-lv/viesnicas/.*/ipasie-piedavajumi/?",
            "/ro-ro/hoteluri/.*/promotii/?",
            "/hu-hu/szallodak/.*/ajanlatok/?",
            "/hr-hr/hoteli/.*/ponude/?",
            "/is-is/hotel/.*/tilbod/?",
            "/cs-cz/hotely/.*/akce/?",
            "/lt-lt/viesbutis/.*/pasiulymai/?",
            "/id-id/hotel/.*/sepakat/?",
            "/ca-es/hotels/.*/ofertes/?",
            "/sl-si/hoteli/.*/ponudbe/?"
        )
    }
}
