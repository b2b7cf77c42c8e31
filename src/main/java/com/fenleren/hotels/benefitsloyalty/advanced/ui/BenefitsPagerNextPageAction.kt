/*
 * Wraps a next-page step as a no-argument function object that does the same scroll as
 * BenefitsPagerAutoScroll, without the delay.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.BottomSheetState
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BenefitsPagerNextPageAction(
    private val pagerScope: CoroutineScope,
    private val pagerState: PagerState,
    private val bottomSheetState: BottomSheetState,
    private val carousel: BenefitsCarousel
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once, and the collapsed flag and list size are read when the coroutine
        // runs.
        pagerScope.launch {
            pagerState.scrollNextPage(bottomSheetState.isCollapsed,
                carousel.list.size
            )
        }
    }
}
