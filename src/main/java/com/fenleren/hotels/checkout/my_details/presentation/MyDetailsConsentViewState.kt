/*
 * Immutable snapshot of both consent flags, where null marks a flag with no data that the view
 * model never toggles.
 */
package com.fenleren.hotels.checkout.my_details.presentation

import com.fenleren.hotels.checkout.CheckboxesData

data class MyDetailsConsentViewState(
    val emailConsentCheckboxChecked: Boolean?,
    val phoneConsentCheckboxChecked: Boolean?
) {
    /**
     * A null CheckboxesData gives a value equal to INITIAL_STATE.
     */
    constructor(checkboxesData: CheckboxesData?) : this(
        checkboxesData?.emailMyDetailsConsent,
        checkboxesData?.phoneMyDetailsConsent
    )

    companion object {
        val INITIAL_STATE = MyDetailsConsentViewState(
            null,
            null
        )
    }
}
