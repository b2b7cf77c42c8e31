/*
 * Bundles the consent screen's checkbox states and loading flag into one value, which the view
 * model replaces through copy.
 */
package com.fenleren.hotels.joinrewards.view

import com.fenleren.hotels.compose.common.CheckboxComponentState

/**
 * Four checkboxes are built with true; the newsletter one takes the constructor defaults.
 */
data class RegisterCheckboxesState(
    val termsAndConditionsCheckBox: CheckboxComponentState = CheckboxComponentState(true),
    val personalDataPrivacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaTermsOfServiceAndPrivacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaCrossBorderDataTransferCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val radissonNewsletterCheckbox: CheckboxComponentState = CheckboxComponentState(),
    val loading: Boolean = false,
)
