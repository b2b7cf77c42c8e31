/*
 * Renders the benefits cards module header as a lazy list item. The extension function builds a
 * holder for the module and runs its Content inside the caller's LazyItemScope.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsCardsHeader
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardsModuleModel

private class BenefitsAdvancedSheetCardsHeaderItem(
    private val module: BenefitCardsModuleModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        BenefitsCardsHeader(benefitCardsModuleModel = module)
    }
}

@Composable
internal fun LazyItemScope.benefitsCardsModuleItem(module: BenefitCardsModuleModel) =
    with(BenefitsAdvancedSheetCardsHeaderItem(module)) { Content() }
