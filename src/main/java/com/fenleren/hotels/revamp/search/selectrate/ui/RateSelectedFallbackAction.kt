/*
 * Binds one rate and, on each call, emits RateSelected for it, with the same effect as
 * RateSelectedAction.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.common.domain.RateSearchType

internal class RateSelectedFallbackAction(
    private val onUiEvent: (SelectRateUiEvent) -> Unit,
    private val rate: RateSearchType
) : () -> Unit {

    override fun invoke() {
        onUiEvent(SelectRateUiEvent.RateSelected(rate))
    }

}
