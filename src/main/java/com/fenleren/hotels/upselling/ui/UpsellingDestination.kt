/*
 * Defines the upselling flow's three screens as singleton ComposeDestination objects, each
 * exposing one fixed route string for navigation.
 */
package com.fenleren.hotels.upselling.ui

import com.fenleren.hotels.compose.navigation.ComposeDestination

sealed interface UpsellingDestination : ComposeDestination {

    data object List : UpsellingDestination {

        override val route: String = "upselling/list"
    }

    data object Detail : UpsellingDestination {

        override val route: String = "upselling/detail"
    }

    data object Day : UpsellingDestination {

        override val route: String = "upselling/day"
    }
}
