package com.fenleren.hotels.navigation

import androidx.compose.runtime.Composable
import com.fenleren.hotels.digitalkey.activate.ui.DigitalKeyActivateScreen
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateScreen
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreScreen
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsScreen
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareScreen
import com.fenleren.hotels.gallery.ui.GalleryScreen
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomScreen
import com.fenleren.hotels.mfa.ui.MFAScreen

// The destination bodies of the compose navigation graph; each one only shows its screen.

@Composable
internal fun MFATransition() = MFAScreen()

@Composable
internal fun GalleryTransition() = GalleryScreen()

@Composable
internal fun GalleryZoomTransition() = GalleryZoomScreen()

@Composable
internal fun DigitalKeyActivateRoute() = DigitalKeyActivateScreen()

@Composable
internal fun DigitalKeyCreateRoute() = DigitalKeyCreateScreen()

@Composable
internal fun DigitalKeyShareRoute() = DigitalKeyShareScreen()

@Composable
internal fun DigitalKeyLearnMoreRoute() = DigitalKeyLearnMoreScreen()

@Composable
internal fun DigitalKeySettingsRoute() = DigitalKeySettingsScreen()
