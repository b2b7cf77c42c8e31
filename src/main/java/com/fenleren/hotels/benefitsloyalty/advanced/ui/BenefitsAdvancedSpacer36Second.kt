/*
 * Provides another empty 36dp item, identical in layout to BenefitsAdvancedSpacer36.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Uses size, so both width and height are fixed at 36dp.
 */
val BenefitsAdvancedSpacer36Second: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .size(36.dp)
    )
}
