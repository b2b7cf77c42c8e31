/*
 * Renders one benefit card as a lazy-list item. The model's title, description, image, size and
 * background colour go to BenefitsCard with the image placed top right, and a 20 dp gap follows.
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

internal class BenefitsCardItem(private val model: BenefitCardModel) {

    @Composable
    operator fun LazyItemScope.invoke() = with(model) {
        // The card has a fixed height of 240 dp and a 20 dp inset on each side, whatever the
        // length of its text.
        BenefitsCard(
            text = title,
            description = description,
            image = image,
            size = size,
            alignment = DisplayCardConfig.Alignment.IMAGE_TOP_RIGHT,
            backgroundColor = backgroundColor,
            modifier = Modifier
                .height(240.dp)
                .padding(horizontal = 20.dp)
        )

        // The spacer is emitted inside the same item, so the gap scrolls with the card and also
        // follows the last card.
        Spacer(Modifier.size(20.dp))
    }
}
