package com.fenleren.hotels.qubit.presentation

import androidx.compose.ui.tooling.preview.Preview

/** The preview set of the Qubit composables. */
@Preview(showBackground = true)
annotation class MyPreview
