package com.fenleren.hotels.upselling.list.ui

import androidx.compose.runtime.State
import com.fenleren.hotels.common.domain.StayOptionType

/**
 * Reports the current list scroll position to [onAction].
 *
 * While a tab is selected and the first visible item belongs to a stay option type ordered
 * before the selected one, the first index of the active tab is reported instead.
 */
fun reportListScrolled(
    state: UpsellingScreenState,
    firstItem: State<Int>,
    onAction: (UpsellingAction) -> Unit
) {
    if (state.isTabSelected) {
        val optionType = state.selectedStayOptionType ?: StayOptionType.UNKNOWN
        // Relies on StayOptionType declaration order: a first visible item declared before the
        // selected type is reported as the tab's first index.
        if (optionType.ordinal > state.getActiveTypeByIndex(firstItem.value).ordinal) {
            onAction(UpsellingAction.ListScrolled(state.firstIndexOfActiveTab))
            // Return so only one ListScrolled is dispatched.
            return
        }
    }
    onAction(UpsellingAction.ListScrolled(firstItem.value))
}
