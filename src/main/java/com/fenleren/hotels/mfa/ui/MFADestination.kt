/*
 * Navigation target for the MFA screen carrying its arguments; the companion and every instance
 * expose the same "mfa" route.
 */
package com.fenleren.hotels.mfa.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination

data class MFADestination(
    override val args: MFAArgs,
) : NavigatorDestination {

    companion object : ComposeRoute {
        private const val ROUTE = "mfa"

        override val route: String = ROUTE
    }

    override val route = ROUTE
}
