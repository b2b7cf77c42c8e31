/*
 * Suspends for ten seconds and then launches a page advance on pagerScope, passing the bottom
 * sheet's collapsed flag and the carousel length to scrollNextPage.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.BottomSheetState
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun BenefitsPagerAutoScroll(
    pagerScope: CoroutineScope,
    pagerState: PagerState,
    bottomSheetState: BottomSheetState,
    carousel: BenefitsCarousel
) {
    // Wait 10 seconds before moving the carousel to its next page
    delay(10000L)
    // The scroll runs in pagerScope rather than the caller's coroutine, so this function returns
    // right after launching it.
    pagerScope.launch {
        pagerState.scrollNextPage(bottomSheetState.isCollapsed,
            carousel.list.size
        )
    }
}
