/*
 * Ties the share screen's arguments to one fixed route name.
 */
package com.fenleren.hotels.digitalkey.share.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination

class DigitalKeyShareDestination(override val args: DigitalKeyShareArgs) : NavigatorDestination {

    override val route: String
        get() = Companion.route

    companion object : ComposeRoute {
        /**
         * Every instance reports this same route, whatever token it holds.
         */
        override val route: String = "digitalkey_share"
    }
}
