/*
 * Binds a rate and onUiEvent so that each entered code string is handed, together with them, to
 * selectedCode.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.common.domain.RateSearchType

internal class SelectedCodeCallback(
    private val rate: RateSearchType,
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : (String) -> Unit {

    override fun invoke(code: String) {
        return selectedCode(code, rate, onUiEvent)
    }

}
