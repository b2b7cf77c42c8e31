package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 36dp gaps between the sections of the logged-in benefits list
internal val benefitsSpacing1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

/**
 * Modifier.size fixes width and height alike at 36dp. Each gap is a separate value, so resizing
 * one leaves the others unchanged.
 */
internal val benefitsSpacing2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

internal val benefitsSpacing3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

internal val benefitsSpacing4: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

internal val benefitsSpacing5: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}
