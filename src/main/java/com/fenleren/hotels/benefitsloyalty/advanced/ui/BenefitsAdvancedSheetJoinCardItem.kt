/*
 * Renders the join-program card as a lazy list item: a large BenefitsCard with its image above the
 * text. The title, description, image and background colour all come from the join model. The
 * extension function runs Content inside the caller's LazyItemScope.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsCard
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitsJoinModel
import com.fenleren.hotels.compose.components.DisplayCardConfig

private class BenefitsAdvancedSheetJoinCardItem(
    private val joinModel: BenefitsJoinModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        BenefitsCard(
            text = joinModel.title,
            description = joinModel.description,
            image = joinModel.image,
            size = DisplayCardConfig.Size.LARGE,
            alignment = DisplayCardConfig.Alignment.IMAGE_TOP,
            backgroundColor = joinModel.backgroundColor,
        )
    }
}

@Composable
internal fun LazyItemScope.benefitsJoinItem(model: BenefitsJoinModel) =
    with(BenefitsAdvancedSheetJoinCardItem(model)) { Content() }
