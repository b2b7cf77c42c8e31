/*
 * Holds ready-made composable lambdas, one per screen, each typed to match the content slot of a
 * Navigation Compose destination: a composable extension on AnimatedVisibilityScope that takes the
 * NavBackStackEntry. Each lambda ignores both its receiver and the entry.
 */
package com.fenleren.hotels.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.digitalkey.activate.ui.DigitalKeyActivateScreen
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateScreen
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreScreen
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsScreen
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareScreen
import com.fenleren.hotels.gallery.ui.GalleryScreen
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomScreen
import com.fenleren.hotels.mfa.ui.MFAScreen

/**
 * Keeping the lambdas as vals of an object creates each one once, so every read returns the same
 * instance rather than a new lambda.
 */
internal object ComposableSingletons {

    // Shared destination bodies for the navigation graph; each one only shows its screen.
    object ComposeNavigationKt {
        /**
         * The entry is accepted but never read, and MFAScreen gets no arguments, so no route
         * arguments reach the screen through this lambda.
         */
        internal val mfaScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                MFAScreen()
            }

        internal val galleryScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                GalleryScreen()
            }

        internal val galleryZoomScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                GalleryZoomScreen()
            }

        /**
         * Any new screen needs a val of this exact type to fit the same destination slot.
         */
        internal val digitalKeyActivateScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                DigitalKeyActivateScreen()
            }

        internal val digitalKeyCreateScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                DigitalKeyCreateScreen()
            }

        internal val digitalKeyShareScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                DigitalKeyShareScreen()
            }

        internal val digitalKeyLearnMoreScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                DigitalKeyLearnMoreScreen()
            }

        internal val digitalKeySettingsScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
            {
                DigitalKeySettingsScreen()
            }
    }
}
