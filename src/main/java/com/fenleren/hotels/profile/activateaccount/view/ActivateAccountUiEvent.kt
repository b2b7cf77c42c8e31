/*
 * Lists every user action the activate-account screen can send: a text edit and a focus change for
 * each form field, plus payload-free commands to dismiss an error, continue or go to the profile,
 * and a request to open a policy of a given TypePolicy.
 */
package com.fenleren.hotels.profile.activateaccount.view

import com.fenleren.hotels.common.domain.TypePolicy

sealed class ActivateAccountUiEvent {
    class NameChanged(val name: String) : ActivateAccountUiEvent()
    class LastNameChanged(val lastName: String) : ActivateAccountUiEvent()
    class EmailChanged(val email: String) : ActivateAccountUiEvent()
    /**
     * Both password fields arrive in one event, so the new password and its repeat are always
     * updated together.
     */
    class PasswordChanged(val password: String, val repeatPassword: String) : ActivateAccountUiEvent()
    class RadissonRewardsChanged(val radissonRewardsNumber: String) : ActivateAccountUiEvent()
    /**
     * These commands carry no data, so each is a single shared instance.
     */
    data object DismissError : ActivateAccountUiEvent()
    data object Continue : ActivateAccountUiEvent()
    data object GoToProfile : ActivateAccountUiEvent()
    class OpenPrivacyPolicy(val typePolicy: TypePolicy) : ActivateAccountUiEvent()
    class NameFocusChanged(val isFocused: Boolean) : ActivateAccountUiEvent()
    class LastNameFocusChanged(val isFocused: Boolean) : ActivateAccountUiEvent()
    class EmailFocusChanged(val isFocused: Boolean) : ActivateAccountUiEvent()
    class PasswordFocusChanged(val isFocused: Boolean) : ActivateAccountUiEvent()
    class RepeatPasswordFocusChanged(val isFocused: Boolean) : ActivateAccountUiEvent()
    class RadissonRewardsFocusChanged(val isFocused: Boolean) : ActivateAccountUiEvent()
}
