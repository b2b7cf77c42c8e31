/*
 * Pairs the learn-more args with a fixed route string that every instance copies from its
 * companion.
 */
package com.fenleren.hotels.digitalkey.learnmore.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination

class DigitalKeyLearnMoreDestination(
    override val args: DigitalKeyLearnMoreArgs
) : NavigatorDestination {

    override val route: String = Companion.route

    companion object: ComposeRoute {
        override val route: String = "digitalkey_learnmore"
    }
}
