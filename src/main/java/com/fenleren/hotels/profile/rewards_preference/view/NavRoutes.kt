/*
 * Names navigation destinations as singletons, each carrying its route string.
 */
package com.fenleren.hotels.profile.rewards_preference.view

sealed class NavRoutes(
    val route: String,
) {
    data object Home : NavRoutes("home_favorite_hotel")

    data object Search : NavRoutes("search_favorite_hotel")
}
