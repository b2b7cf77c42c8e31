/*
 * Keeps one shared composable lambda that draws CrowdBenefitsTitle, created once with the object.
 */
package com.fenleren.hotels.crowd.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsCrowdBenefitsComponentKt {
    internal val benefitsTitle: @Composable () -> Unit = {
        CrowdBenefitsTitle()
    }
}
