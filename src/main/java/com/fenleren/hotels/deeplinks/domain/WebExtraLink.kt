/*
 * Models a hotel-detail deep link matched by a list of locale-prefixed path patterns. Opening it
 * first runs the supplied saveParameters callback, then navigates to the hotel detail screen for
 * hotelCode.
 */
package com.fenleren.hotels.deeplinks.domain

internal data class WebExtraLink(val hotelCode: String,
                                 private val params: Map<String, String>,
                                 val saveParameters: () -> Unit) : DeepLink(params) {

    companion object: PathValidator {

        /**
         * One generic locale pattern comes first, followed by locale-specific entries whose second
         * segment uses that locale's own word.
         */
        override val validPaths= listOf(
            "/..-../hotels/.*",
            "/it-it/hotel/.*",
            "/no-no/hoteller/.*",
            "/pl-pl/hotele/.*",
            "/pt-br/hoteis/.*",
            "/es-es/hoteles/.*",
            "/sv-se/hotell/.*",
            "/tr-tr/oteller/.*",
            "/fi-fi/hotellit/.*",
            "/da-dk/hoteller/.*",
            "/et-ee/hotellid/.*",
            "/lv-lv/viesnicas/.*",
            "/ro-ro/hoteluri/.*",
            "/hu-hu/szallodak/.*",
            "/hr-hr/hoteli/.*",
            "/is-is/hotel/.*",
            "/cs-cz/hotely/.*",
            "/lt-lt/viesbuciai/.*",
            "/id-id/hotel/.*",
            "/ca-es/hotels/.*",
            "/sl-si/hoteli/.*"
        )
    }

    /**
     * Calling saveParameters before navigateToHotelDetail means anything it stores is already in
     * place when navigation starts.
     */
    override fun open(router: DeepLinkRouter) {
        saveParameters()
        router.navigateToHotelDetail(hotelCode)
    }

}
