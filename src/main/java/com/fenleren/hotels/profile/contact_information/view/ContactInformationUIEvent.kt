/*
 * Sealed set of six actions the contact information screen can send, so a when expression over it
 * must cover each case.
 */
package com.fenleren.hotels.profile.contact_information.view

import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

sealed interface ContactInformationUIEvent {
    /**
     * OnSave and DisableMFA both carry nullable data, so their handlers must allow for a null
     * ContactInformation.
     */
    data class OnSave(val data: ContactInformation?) : ContactInformationUIEvent
    data object OnDismissError : ContactInformationUIEvent
    data object DismissMFAEnableDialog : ContactInformationUIEvent
    data object DismissMFADisableDialog : ContactInformationUIEvent
    data class DisableMFA(val data: ContactInformation?) : ContactInformationUIEvent
    data class OnUpdateStates(val countryCode: String) : ContactInformationUIEvent
}
