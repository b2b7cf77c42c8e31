/*
 * Navigation destination for the zoom screen, wrapping its arguments under one fixed route.
 */
package com.fenleren.hotels.gallery_zoom.ui

import com.fenleren.hotels.compose.navigation.ComposeRoute
import com.fenleren.hotels.compose.navigation.NavigatorDestination

data class GalleryZoomDestination(override val args: GalleryZoomArgs) : NavigatorDestination {
    companion object : ComposeRoute {
        override val route: String = "gallery_zoom"
    }

    /**
     * Every instance returns the companion's route, so all destinations share it whatever their
     * args.
     */
    override val route: String
        get() = Companion.route
}
