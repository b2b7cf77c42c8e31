/*
 * Defines the navigation destinations of the multi-hotel offer flow as a sealed hierarchy under
 * OffersDestination. Each subclass pairs a fixed route template, kept on a companion object that
 * implements ComposeRoute, with a per-instance destination string. The destination string is made
 * by replacing the braced placeholders with real values. The companion objects can be passed on
 * their own when registering screens, while the instances are what callers navigate to.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.offers.newOffers.view.OffersDestination

sealed interface MultiHotel : OffersDestination {

    class Main(val offerId: Int) : MultiHotel {
        /**
         * The instance route is the same template as the companion's, so a registered screen and a
         * navigation target always match.
         */
        override val route = Companion.route
        /**
         * For example, offerId 42 turns "offers/multihotel/{offerId}" into "offers/multihotel/42".
         */
        override val destination: String = route.replace("{$offerIdArg}", "$offerId")

        /**
         * The companion is the ComposeRoute object handed to composable(...) when the graph is
         * built, so the template exists without an instance.
         */
        companion object : ComposeRoute {
            override val route = "offers/multihotel/{$offerIdArg}"
            const val offerIdArg = "offerId"
        }
    }
    class Map(val offerId: Int) : MultiHotel {
        override val route = Companion.route
        override val destination: String = route.replace("{$offerIdArg}", "$offerId")

        companion object : ComposeRoute {
            override val route = "offers/multihotel/{$offerIdArg}/map"
            const val offerIdArg = "offerId"
        }
    }
    class CountriesList(val offerId: Int) : MultiHotel {
        override val route = Companion.route
        override val destination: String = route.replace("{$offerIdArg}", "$offerId")

        companion object : ComposeRoute {
            override val route = "offers/multihotel/{$offerIdArg}/countriesList"
            const val offerIdArg = "offerId"
        }
    }
    class Destinations(val offerId: Int) : MultiHotel {
        override val route = Companion.route
        override val destination: String = route.replace("{$offerIdArg}", "$offerId")

        companion object : ComposeRoute {
            override val route = "offers/multihotel/{$offerIdArg}/destinations"
            const val offerIdArg = "offerId"
        }
    }
    class City(val offerId: Int, val cityCode: String) : MultiHotel {
        override val route = Companion.route
        /**
         * The city code is inserted unchanged. For example, offerId 7 and code "PAR" give
         * "offers/multihotel/7/city?cityCode=PAR".
         */
        override val destination: String =
            route.replace("{$cityCodeArg}", cityCode).replace("{$offerIdArg}", "$offerId")

        companion object : ComposeRoute {
            // The offer id sits in the path and the city code in the query string under the same
            // name as its placeholder.
            override val route = "offers/multihotel/{$offerIdArg}/city?$cityCodeArg={$cityCodeArg}"
            const val offerIdArg = "offerId"
            const val cityCodeArg = "cityCode"
        }
    }
    class Country(val offerId: Int, val countryCode: String) : MultiHotel {
        override val route = Companion.route
        /**
         * This works like City: the country code fills the query placeholder and the offer id
         * fills the path segment.
         */
        override val destination: String =
            route.replace("{$countryCodeArg}", countryCode).replace("{$offerIdArg}", "$offerId")

        companion object : ComposeRoute {
            override val route =
                "offers/multihotel/{$offerIdArg}/country?$countryCodeArg={$countryCodeArg}"
            const val offerIdArg = "offerId"
            const val countryCodeArg = "countryCode"
        }
    }
}
