/*
 * Provides a lazy-list item that draws nothing and only adds 72dp of vertical space.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only height is fixed here, unlike the size-based spacers, so the modifier leaves the width open.
 */
val BenefitsAdvancedSpacer72: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(72.dp)
    )
}
