/*
 * Navigation targets of the search flow, each giving a route string. Expanded, Occupancy and Rates
 * use fixed routes. Calendar and Destination each carry a Boolean: the companion's route is the
 * pattern with a placeholder, and an instance's route fills it with the flag.
 */
package com.fenleren.hotels.revamp.search.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination

sealed interface SearchDestination : NavigatorDestination {
    data object Expanded : SearchDestination {
        override val route = "search/expanded"
    }

    data class Calendar(
        override val args: CalendarArgs
    ) : SearchDestination {
        /**
         * Example: fromDestination = true gives "search/calendar/true", which matches the
         * companion pattern "search/calendar/{fromDestination}".
         */
        override val route: String
            get() = "$BASE_ROUTE/${args.fromDestination}"

        companion object : ComposeRoute {
            private const val BASE_ROUTE = "search/calendar"
            /**
             * The calendar route content reads the flag back under this key with getBoolean, so it
             * must match the placeholder name.
             */
            const val FROM_PARAMETER = "fromDestination"

            override val route = "$BASE_ROUTE/{$FROM_PARAMETER}"
        }
    }

    data object Occupancy : SearchDestination {
        override val route = "search/occupancy"
    }

    data class Destination(
        override val args: DestinationArgs
    ) : SearchDestination {
        /**
         * Example: shouldGoBack = false gives "search/destination/false", filling the
         * {closeOnBack} placeholder.
         */
        override val route: String
            get() = "$BASE_ROUTE/${args.shouldGoBack}"

        companion object : ComposeRoute {
            private const val BASE_ROUTE = "search/destination"
            const val CLOSE_PARAMETER = "closeOnBack"

            override val route = "$BASE_ROUTE/{$CLOSE_PARAMETER}"
        }
    }

    data object Rates : SearchDestination {
        override val route = "search/rates"
    }
}
