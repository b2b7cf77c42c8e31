/*
 * Zero-argument callback bound to one rate; each call sends RateSelected carrying that rate to
 * onUiEvent.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.common.domain.RateSearchType

internal class RateSelectedAction(
    private val onUiEvent: (SelectRateUiEvent) -> Unit,
    private val rate: RateSearchType
) : () -> Unit {

    override fun invoke() {
        onUiEvent(SelectRateUiEvent.RateSelected(rate))
    }

}
