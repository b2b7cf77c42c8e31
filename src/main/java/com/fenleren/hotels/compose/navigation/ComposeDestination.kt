/*
 * A route that may carry arguments and nav options; by default it has neither, and its destination
 * is the route itself.
 */
package com.fenleren.hotels.compose.navigation

import androidx.navigation.NavOptions

interface ComposeDestination : ComposeRoute {
    val args: ComposeArgs? get() = null
    val destination: String get() = route
    val navOptions: NavOptions? get() = null
}
