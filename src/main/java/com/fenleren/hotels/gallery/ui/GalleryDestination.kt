/*
 * Navigation destination that wraps GalleryArgs and takes its route from the companion object.
 */
package com.fenleren.hotels.gallery.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination

data class GalleryDestination(
    override val args: GalleryArgs
) : NavigatorDestination {
    /**
     * Every instance reports the companion's fixed route, so the route can also be read without an
     * instance.
     */
    override val route: String = Companion.route

    companion object : ComposeRoute {
        override val route = "gallery"
    }
}
