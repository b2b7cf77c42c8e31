/*
 * Defines the closed set of actions for the special-rate view; because the class is sealed, a when
 * over it can cover every case without an else branch.
 */
package com.fenleren.hotels.searchbar.specialrates.view

import com.fenleren.hotels.common.domain.RateSearchType

sealed class SpecialRateAction {
    data object ApplySpecialRate : SpecialRateAction()
    data object GoBack : SpecialRateAction()
    data object SpecialRateOnToggle : SpecialRateAction()
    /**
     * Plain classes, unlike the data objects, compare by identity, so two actions carrying the
     * same voucher or rate are not equal.
     */
    class OnVoucherChange(val voucher: String) : SpecialRateAction()
    data object DismissErrorDialog : SpecialRateAction()
    data object DismissRemoveDialog : SpecialRateAction()
    data object ResetSwipeDismiss : SpecialRateAction()
    class SpecialRateSelected(val rate: RateSearchType) : SpecialRateAction()
    class SpecialRateSelectedApply(val rate: RateSearchType) : SpecialRateAction()
    class SpecialRateSwipe(val rate: RateSearchType) : SpecialRateAction()
    class SpecialRateRemove(val rate: RateSearchType) : SpecialRateAction()
}
