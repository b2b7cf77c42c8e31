/*
 * Turns each rate it receives into a RateSwipe event and passes that event to onUiEvent.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.common.domain.RateSearchType

internal class RateSwipeCallback(
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : (RateSearchType) -> Unit {

    override fun invoke(rateSearchType: RateSearchType) {
        onUiEvent(SelectRateUiEvent.RateSwipe(rateSearchType))
    }

}
