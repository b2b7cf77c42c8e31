/*
 * Holds the checkout consent checkbox states plus a loading flag in one immutable value, which the
 * view model replaces through copy.
 */
package com.fenleren.hotels.checkout.checkboxes_module.presentation

import com.fenleren.hotels.compose.common.CheckboxComponentState

/**
 * Four boxes are built with the argument true and three with the default argument.
 */
data class CheckoutCheckboxesState(
    val rateDetailsCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val personalDataCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaCrossBorderDataTransferCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaSensitiveDataCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val radissonNewsletterCheckbox: CheckboxComponentState = CheckboxComponentState(),
    val otherNewsletterCheckbox: CheckboxComponentState = CheckboxComponentState(),
    val mitOptionalCheckbox: CheckboxComponentState = CheckboxComponentState(),
    val loading: Boolean = false
)
