/*
 * Wraps the shared BenefitsCrowd composable as a lazy-list item lambda for the advanced benefits
 * list.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.benefitsloyalty.ui.BenefitsCrowd

val BenefitsAdvancedCrowd: @Composable LazyItemScope.() -> Unit = {
    BenefitsCrowd()
}
