/*
 * Renders the featured tier benefits as a lazy-list item, always for the Club tier, followed by a
 * 36 dp gap.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.ui.TopTierBenefitsComponent
import com.fenleren.hotels.common.domain.TierType

internal class TopTierBenefitsItem(
    private val listFeaturedBenefits: List<TierBenefitsExtended>,
    private val openTierBenefits: (TierType?) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // TierType.Club is fixed here, so listFeaturedBenefits is shown under that tier whatever
        // it holds. openTierBenefits, which takes a nullable tier, is passed on unchanged.
        TopTierBenefitsComponent(
            TierType.Club,
            listFeaturedBenefits,
            openTierBenefits
        )

        Spacer(modifier = Modifier.size(36.dp))
    }
}
