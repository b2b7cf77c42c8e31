/*
 * Watches a pager's interactions and calls onScrollLastPage when a drag ends with the pager
 * resting exactly on the carousel's last page.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.pager.PagerState

import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel

import kotlinx.coroutines.flow.FlowCollector

internal class PagerDragStopCollector(
    private val pagerState: PagerState,
    private val carousel: BenefitsCarousel,
    private val onScrollLastPage: suspend () -> Unit
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        // An offset fraction of 0 means the page has fully settled. With five items this fires
        // only on page 4, and for an empty list lastIndex is -1, so it never fires.
        if (
            value is DragInteraction.Stop
            && pagerState.currentPage == carousel.list.lastIndex
            && pagerState.currentPageOffsetFraction == 0f
        ) {
            onScrollLastPage()
        }
    }
}
