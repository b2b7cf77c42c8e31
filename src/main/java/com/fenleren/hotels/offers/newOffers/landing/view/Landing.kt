/*
 * Defines the routes of the offers landing section: the companion object is the landing screen
 * itself, two fixed sub-routes follow, and Slider builds a concrete destination for one slider.
 */
package com.fenleren.hotels.offers.newOffers.landing.view

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import java.util.UUID
import kotlin.text.replace

internal interface Landing : OffersDestination {

    companion object : Landing {
        override val route: String = "offers"
    }

    data object Destinations : Landing {
        override val route: String = "offers/destinations"
    }

    data object Filters : Landing {
        override val route: String = "offers/filters"
    }

    class Slider(sliderId: UUID) : Landing {
        override val route: String = Companion.route
        /**
         * For example, a UUID u gives "offers/slider/u", while route keeps the shared placeholder
         * pattern of the companion.
         */
        override val destination: String = route.replace("{${Companion.sliderIdArg}}", sliderId.toString())

        companion object : ComposeRoute {
            override val route: String = "offers/slider/{sliderId}"
            const val sliderIdArg = "sliderId"
        }
    }
}
