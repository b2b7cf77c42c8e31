/*
 * Renders one benefit card as a lazy list item: a medium BenefitsCard with its image at the bottom
 * right, filled from the card model and followed by a spacer. The extension function builds the
 * holder and runs Content inside the caller's LazyItemScope.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsCard
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardModel
import com.fenleren.hotels.compose.components.DisplayCardConfig

private class BenefitsAdvancedSheetMediumCardItem(
    private val card: BenefitCardModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The fixed 240.dp height and 20.dp horizontal padding give every card the same height and
        // the same inset from the list edges.
        BenefitsCard(
            text = card.title,
            description = card.description,
            image = card.image,
            size = DisplayCardConfig.Size.MEDIUM,
            alignment = DisplayCardConfig.Alignment.IMAGE_BOTTOM_RIGHT,
            backgroundColor = card.backgroundColor,
            modifier = Modifier
                .height(240.dp)
                .padding(
                    horizontal = 20.dp,
                ),
        )

        // Leaves a 20.dp gap after each card, so cards stacked in the list do not touch.
        Spacer(modifier = Modifier.size(20.dp))
    }
}

@Composable
internal fun LazyItemScope.benefitsMediumCardItem(card: BenefitCardModel) =
    with(BenefitsAdvancedSheetMediumCardItem(card)) { Content() }
