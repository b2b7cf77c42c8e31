package com.fenleren.hotels.upselling.ui

import androidx.compose.ui.tooling.preview.Preview

/** Preview on a full device screen with a background. */
@Preview(showBackground = true, showSystemUi = true)
annotation class FullScreenPreview
