package com.fenleren.hotels.profile.questions.address

import androidx.compose.ui.tooling.preview.Preview

/** The standard preview of the address form: on a white background. */
@Preview(showBackground = true)
annotation class DefaultPreview
