/*
 * Navigation destination for the key creation screen; it carries the screen's arguments and gives
 * the fixed route string.
 */
package com.fenleren.hotels.digitalkey.create.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs

class DigitalKeyCreateDestination(
    override val args: DigitalKeyArgs,
) : NavigatorDestination {
    /**
     * Reads the companion's value, so every instance reports the same route as the companion.
     */
    override val route: String
        get() = Companion.route

    companion object : ComposeRoute {
        override val route: String = "digitalkey_create"
    }
}
