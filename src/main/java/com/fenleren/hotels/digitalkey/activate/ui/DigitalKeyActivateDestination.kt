/*
 * Navigation destination for the activation screen; it carries DigitalKeyArgs, and the companion
 * route and instance route both resolve to the same constant.
 */
package com.fenleren.hotels.digitalkey.activate.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs

class DigitalKeyActivateDestination(override val args: DigitalKeyArgs) : NavigatorDestination {
    companion object : ComposeRoute {
        private const val ROUTE = "digitalkey_activate"
        override val route: String = ROUTE
    }

    override val route: String
        get() = Companion.ROUTE
}
