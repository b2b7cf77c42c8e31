package com.fenleren.hotels.designsystem.components

import androidx.compose.ui.tooling.preview.Preview

/** The design-system components' standard preview: on a white background. */
@Preview(showBackground = true)
annotation class PreviewDefault
