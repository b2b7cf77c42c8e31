package com.fenleren.hotels.revamp.search.selectrate.ui

import androidx.compose.runtime.Composable

// Shared composable lambda that renders the remove component of the select rate screen
object ComposableSingletonsSelectRateScreenKt {
    /**
     * Created once with the object, so every caller shares this lambda instance.
     */
    internal val removeContent: @Composable () -> Unit = {
        RemoveComponent()
    }
}
