/*
 * Opens and defines the Compose screens. openCompose starts ComposeActivity with a destination's
 * route string and args stored under the ComposeNavigation keys. The activity then calls
 * ComposeNavigation, which builds a NavHost inside DesignSystemTheme that starts at that route.
 * The NavHost offers one entry for each registered destination, so a route can only be shown if
 * its destination appears in the builder below.
 */
@file:JvmName("ComposeNavigationKt")

package com.fenleren.hotels.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.digitalkey.activate.ui.DigitalKeyActivateDestination
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateDestination
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreDestination
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsDestination
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareDestination
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomDestination
import com.fenleren.hotels.mfa.ui.MFADestination

fun Navigator<*>.openCompose(
    destination: ComposeDestination
) = activity(ComposeActivity::class) {
    // This route becomes the NavHost start destination, so it must match one of the destinations
    // registered in ComposeNavigation.
    it.putExtra(
        ComposeNavigation.EXTRA_NAVIGATION_DESTINATION,
        destination.destination
    )

    // ComposeActivity reads this extra back as ComposeArgs; on older APIs it is safe-cast, so a
    // value of any other type is ignored there.
    it.putExtra(
        ComposeNavigation.EXTRA_NAVIGATION_ARGS,
        destination.args
    )
}

@Composable
fun ComposeNavigation(
    viewModel: NavigatorViewModel,
    destination: String,
) {
    DesignSystemTheme {
        // The controller is built from the navigator of the same view model that received the
        // intent args.
        val navController = rememberNavHostController(viewModel.navigator)

        // Which screen appears first depends entirely on the caller's route.
        NavHost(
            navController = navController,
            startDestination = destination
        ) {
            // Each composable call pairs a destination object with the content shown for its
            // route.
            composable(
                MFADestination
            ) {
                MFATransition()
            }

            composable(
                GalleryDestination
            ) {
                GalleryTransition()
            }

            composable(
                GalleryZoomDestination,
            ) {
                GalleryZoomTransition()
            }

            composable(
                DigitalKeyActivateDestination
            ) {
                DigitalKeyActivateRoute()
            }

            composable(
                DigitalKeyCreateDestination
            ) {
                DigitalKeyCreateRoute()
            }

            composable(
                DigitalKeyShareDestination
            ) {
                DigitalKeyShareRoute()
            }

            composable(
                DigitalKeyLearnMoreDestination
            ) {
                DigitalKeyLearnMoreRoute()
            }

            // A new screen must be registered inside this builder before openCompose can reach it.
            composable(
                DigitalKeySettingsDestination,
            ) {
                DigitalKeySettingsRoute()
            }
        }
    }
}
