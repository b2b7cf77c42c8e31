/*
 * Defines the settings screen's navigation destination, pairing its args with one fixed route
 * string that the type and every instance share.
 */
package com.fenleren.hotels.digitalkey.settings.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination

class DigitalKeySettingsDestination(override val args: DigitalKeySettingsArgs) : NavigatorDestination {
    override val route: String
        get() = DigitalKeySettingsDestination.route

    companion object : ComposeRoute {
        override val route: String = "digitalkey_settings"
    }
}
