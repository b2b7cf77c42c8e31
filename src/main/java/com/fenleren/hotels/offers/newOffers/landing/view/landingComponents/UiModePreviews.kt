package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in both the light and the dark UI mode. */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class UiModePreviews
