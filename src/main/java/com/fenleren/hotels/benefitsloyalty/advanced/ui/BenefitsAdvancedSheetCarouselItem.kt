/*
 * Renders the benefits carousel block as a lazy list item and reports its measured height. The
 * extension function builds the holder and runs Content inside the caller's LazyItemScope.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.buildAnnotatedString

import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel

private class BenefitsAdvancedSheetCarouselItem(
    private val benefitsCarousel: BenefitsCarousel?,
    private val onFirstItemSize: (Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // With a carousel, its title and plain description are shown. When the carousel is null,
        // both fall back to string resources, and part of the subtitle is set in bold.
        BenefitsInCharge(
            title = benefitsCarousel?.title ?: label(R.string.appRewardsFlexileProgramTitle),
            description = benefitsCarousel?.let { buildAnnotatedString { append(it.description) } }
                ?: labelWithBoldArgs(
                    R.string.appRewardsFlexileProgramSubtitle,
                    label(R.string.appRewardsFlexileProgramBold),
                ),
            modifier = Modifier.onGloballyPositioned {
                // This runs after layout whenever the global position may have changed, so the
                // callback can receive the height, in pixels, more than once.
                onFirstItemSize(it.size.height)
            },
        )
    }
}

@Composable
internal fun LazyItemScope.benefitsCarouselItem(benefitsCarousel: BenefitsCarousel?, onFirstItemSize: (Int) -> Unit) =
    with(BenefitsAdvancedSheetCarouselItem(benefitsCarousel, onFirstItemSize)) { Content() }
