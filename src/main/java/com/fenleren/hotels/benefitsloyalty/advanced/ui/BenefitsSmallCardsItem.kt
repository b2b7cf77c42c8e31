/*
 * Renders one row of small benefit cards for each lazy-list index, with a 20 dp gap after each
 * row.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsSmallCardsRow
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardModel
import com.fenleren.hotels.common.extensions.isEven
import com.fenleren.hotels.compose.components.DisplayCardConfig

/**
 * Each inner list holds one row's cards. The caller's index must lie in 0 until items.size, or
 * items[index] throws.
 */
internal class BenefitsSmallCardsItem(private val items: List<List<BenefitCardModel>>) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Image placement alternates by row. Rows whose index isEven put images at the bottom and
        // the others at the top, so neighbouring rows differ.
        BenefitsSmallCardsRow(
            cards = items[index],
            alignment = if (index.isEven()) DisplayCardConfig.Alignment.IMAGE_BOTTOM else DisplayCardConfig.Alignment.IMAGE_TOP
        )

        Spacer(Modifier.size(20.dp))
    }
}
