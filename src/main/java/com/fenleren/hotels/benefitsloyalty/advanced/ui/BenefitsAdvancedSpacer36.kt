/*
 * Provides a lazy-list item that draws nothing and only takes up 36dp of space.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * size sets both width and height, so the spacer is a 36dp square.
 */
val BenefitsAdvancedSpacer36: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .size(36.dp)
    )
}
