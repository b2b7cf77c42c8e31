package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.StayOptionType

/**
 * Lambda adapter that maps a [StayOptionType] tab click to [UpsellingAction.TabSelected],
 * dispatching the action to [onAction].
 */
class TabSelectHandler(private val onAction: (UpsellingAction) -> Unit) : (StayOptionType) -> Unit {
    /**
     * Every click dispatches TabSelected, with no check against the currently selected tab.
     */
    override fun invoke(stayOptionType: StayOptionType) = onAction(UpsellingAction.TabSelected(stayOptionType))
}
