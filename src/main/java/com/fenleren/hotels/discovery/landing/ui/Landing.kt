/*
 * Defines the discovery navigation destinations. Each nested class pairs a `route` pattern, held
 * in its companion object, with a `destination` path built by replacing the `{...}` placeholders
 * with its constructor values. The companion objects implement `ComposeRoute`, so a pattern and
 * its argument names can be read without creating a destination.
 */
package com.fenleren.hotels.discovery.landing.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.discovery.ui.DiscoveryDestination

sealed interface Landing : DiscoveryDestination {

    /**
     * Takes no arguments, so its destination is the route pattern itself.
     */
    class Filters : Landing {
        override val route: String = Companion.route
        override val destination: String = route

        companion object : ComposeRoute {
            override val route: String = "discovery/filters"
        }
    }

    class Map(val voucherCode: String, val promotionId: String) : Landing {
        override val route: String = Companion.route
        /**
         * Fills both path placeholders with the values as given, e.g. `Map("V1", "P9")` gives
         * "discovery/map/V1/P9".
         */
        override val destination: String =
            route.replace("{$voucherArg}", voucherCode)
                .replace("{$promotionArg}", promotionId)

        companion object : ComposeRoute {
            const val promotionArg = "promotionId"
            // The voucher placeholder is literally "voucherArg", while the promotion one is
            // "promotionId"; `destination` and anything that reads these arguments must use these
            // constants to match.
            const val voucherArg = "voucherArg"
            override val route: String = "discovery/map/{$voucherArg}/{$promotionArg}"
        }
    }

    class Detail(val voucherCode: String, val promotionId: String) : Landing {
        override val route: String = Companion.route
        override val destination: String =
            route.replace("{$voucherArg}", voucherCode)
                .replace("{$promotionArg}", promotionId)

        companion object : ComposeRoute {
            const val promotionArg = "promotionId"
            const val voucherArg = "voucherArg"
            override val route: String = "discovery/detail/{$voucherArg}/{$promotionArg}"
        }
    }

    class AddPromocode(val promocode: String = "") : Landing {
        override val route: String = Companion.route
        /**
         * Fills the query placeholder, e.g. `AddPromocode("ABC")` gives
         * "discovery/add_promocode?promocodeId=ABC".
         */
        override val destination: String =
            route.replace("{${promocodeArg}}", promocode)

        companion object : ComposeRoute {
            const val promocodeArg = "promocode"
            override val route: String = "discovery/add_promocode?promocodeId={$promocodeArg}"
        }
    }

    class Search(val origin: DiscoverySearchOrigin) : Landing {
        override val route: String = Companion.route
        /**
         * The query value is `origin.toString()`, placed under the placeholder named "cityCode".
         */
        override val destination: String = route.replace("{$originArg}", origin.toString())

        companion object : ComposeRoute {
            const val originArg = "cityCode"
            override val route: String = "discovery/search?origin={$originArg}"
        }
    }

    /**
     * The root discovery destination, with route "discovery"; it does not override `destination`,
     * so that value comes from `DiscoveryDestination`.
     */
    companion object : Landing {
        override val route: String = "discovery"
    }
}
