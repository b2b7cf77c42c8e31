package com.fenleren.hotels.qubit.presentation

import androidx.compose.runtime.Composable

// Sample banner content rendered with a no-op click handler.
internal val uniqueSellingPointsSample: @Composable () -> Unit = {
    UniqueSellingPoints(
        UniqueSellingPointsModel(
            "This is an example text with <b>HTML tags</b> in the middle of the text.",
            "#000000",
            "https://images.example/static/banner.jpeg",
            "https://images.example/static/banner.jpeg",
            null,
            null,
        ),
        {},
    )
}
