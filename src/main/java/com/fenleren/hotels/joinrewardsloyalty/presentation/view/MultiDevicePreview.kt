package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable on a phone and on a tablet. */
@Preview(device = Devices.PIXEL_4)
@Preview(device = Devices.PIXEL_C)
annotation class MultiDevicePreview
