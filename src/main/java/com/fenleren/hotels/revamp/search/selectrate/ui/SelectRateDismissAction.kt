package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.searchbar.specialrates.view.SpecialRateAction

/**
 * Holds no state, so one shared instance serves every caller.
 */
private object SelectRateDismissAction: Function0<Unit> {
    override fun invoke() {
        // Only references the action; nothing is dispatched.
        SpecialRateAction.DismissRemoveDialog
    }
}
