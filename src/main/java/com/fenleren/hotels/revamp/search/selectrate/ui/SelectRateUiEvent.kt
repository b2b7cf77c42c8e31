package com.fenleren.hotels.revamp.search.selectrate.ui

import com.fenleren.hotels.common.domain.RateSearchType

/**
 * Sealed, so a when over these events must handle every subclass or add an else branch.
 */
sealed class SelectRateUiEvent {
    /**
     * @property rate selected item when radio checkbox in on tapped */
    class RateSelected(val rate: RateSearchType) : SelectRateUiEvent()

    data object RateOnToggle : SelectRateUiEvent()

    /**
     * A plain class, not a data class, so two swipes on the same rate never compare equal and each
     * one counts as a new event.
     */
    class RateSwipe(val rate: RateSearchType) : SelectRateUiEvent()

    /**
     * when user taps on continue button */
    class RateApplyClicked(val rate: RateSearchType) : SelectRateUiEvent()

    /**
     * when user tap on remove button */
    class RateRemoved(val rate: RateSearchType) : SelectRateUiEvent()

    class OnVoucherChange(val voucher: String) : SelectRateUiEvent()

    class OnPromoCodeChange(val promoCode: String) : SelectRateUiEvent()

    class OnIataChange(val iata: String) : SelectRateUiEvent()

    class OnCorporateCodeChange(val corporateCode: String): SelectRateUiEvent()

    /**
     * @property ApplyRate  when apply button clicked
     */
    data object ApplyRate : SelectRateUiEvent()

    /**
     * @property ResetSwipeDismiss  when swipe item is dismissed, to show the delete button again
     * just induce a change to state. nothing else */
    data object ResetSwipeDismiss : SelectRateUiEvent()

    /**
     * @property GoBack when back action is triggered */
    data object GoBack : SelectRateUiEvent()

    data object ClearRateSelection : SelectRateUiEvent()

    data object DismissRemoveDialog : SelectRateUiEvent()

    data object DismissErrorDialog : SelectRateUiEvent()
}
