/*
 * Immutable state of the account activation form, holding field text, consent checkboxes, password
 * checks, form errors and loading, error and dialog flags; applyPrefilledFields returns a copy
 * that holds fetched profile data.
 */
package com.fenleren.hotels.profile.activateaccount.view

import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordVerification
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields

/**
 * By default every text field is empty, the four consent checkboxes are built with true, and the
 * newsletter checkbox uses the CheckboxComponentState defaults.
 */
data class ActivateAccountState(
    val name: String = "",
    val lastName: String = "",
    val radissonRewardsNumber: String = "",
    val email: String = "",
    val password: String = "",
    val repeatPassword: String = "",
    val isInChina: Boolean = false,
    val termsAndConditionsCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val personalDataPrivacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaTermsOfServiceAndPrivacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val chinaCrossBorderDataTransferCheckbox: CheckboxComponentState = CheckboxComponentState(true),
    val passwordVerification: JoinPasswordVerification = JoinPasswordVerification("", ""),
    val formErrors: ActivateAccountFormErrors = ActivateAccountFormErrors(),
    val loading: Boolean = false,
    val serviceError: DomainException? = null,
    val showLoggedDialog: Boolean = false,
    val showEditText: Boolean = true,
    val isPrefillDone: Boolean = false,
    val showNewsletterCheckbox: Boolean = false,
    val newsletterCheckbox: CheckboxComponentState = CheckboxComponentState()
) {
    /**
     * Only the four identity fields and two visibility flags change; passwords, checkboxes, errors
     * and loading are kept. The newsletter checkbox is shown only without existing consent:
     * marketingEmailsConsent true gives showNewsletterCheckbox false.
     */
    fun applyPrefilledFields(fields: ActivateAccountPrefilledFields): ActivateAccountState = copy(
        name = fields.firstName,
        lastName = fields.lastName,
        radissonRewardsNumber = fields.rewardsNumber,
        email = fields.email,
        showEditText = false,
        showNewsletterCheckbox = !fields.marketingEmailsConsent
    )
}
