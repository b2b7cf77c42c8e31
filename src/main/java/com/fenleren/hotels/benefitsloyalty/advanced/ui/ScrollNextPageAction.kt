/*
 * Moves the pager on by calling a scrollNextPage extension with whether the bottom sheet is
 * collapsed and the carousel's page count.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.BottomSheetState

import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel

internal class ScrollNextPageAction(
    private val pagerState: PagerState,
    private val bottomSheetState: BottomSheetState,
    private val carousel: BenefitsCarousel
) {

    suspend operator fun invoke() =
        pagerState.scrollNextPage(bottomSheetState.isCollapsed, carousel.list.size)
}
