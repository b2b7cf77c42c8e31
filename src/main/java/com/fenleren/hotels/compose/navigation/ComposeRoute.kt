/*
 * Gives each navigation target a route string.
 */
package com.fenleren.hotels.compose.navigation

interface ComposeRoute {
    val route: String
}
