/*
 * Holds the change-password form as one immutable state snapshot in a StateFlow that the UI reads.
 * Each field setter first clears the clipboard when the typed text contains the clipboard content,
 * then copies the text into the state. Setting the new password also rebuilds its
 * JoinPasswordVerification. update() validates the old password and then the new pair, writing
 * field errors into the state, and calls ProfileService only when both checks pass, recording
 * either the domain error or updated = true.
 */
package com.fenleren.hotels.profile.account_security.viewmodel

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.validator.Validations
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordError
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordStatus
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordVerification
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChangePasswordViewModel(
    private val profileService: ProfileService,
    private val clipboardHelper: ClipboardHelper,
    private val labelManager: LabelManager
) : ViewModel() {

    private val _state = MutableStateFlow(ChangePasswordState())
    val state: StateFlow<ChangePasswordState> = _state.asStateFlow()

    fun clear() {
        _state.update { ChangePasswordState() }
    }

    fun updateOldPassword(oldPassword: String) {
        // Clear the clipboard when the typed password contains its content
        clipboardHelper.getText()?.let { clipboard ->
            if (oldPassword.contains(clipboard)) {
                clipboardHelper.clear()
            }
        }

        _state.update { it.copy(oldPassword = oldPassword) }
    }

    fun updateNewPassword(password: String, repeatPassword: String) {
        // Clear the clipboard when either typed password contains its content
        clipboardHelper.getText()?.let { clipboard ->
            if (
                password.contains(clipboard) ||
                repeatPassword.contains(clipboard)
            ) {
                clipboardHelper.clear()
            }
        }

        _state.update {
            it.copy(
                newPassword = password,
                repeatNewPassword = repeatPassword,
                passwordVerification = JoinPasswordVerification(
                    password,
                    repeatPassword
                )
            )
        }
    }

    fun update() {
        launch {
            // Any earlier service error is dropped and loading is raised before validation, so a
            // validation failure must lower loading again before returning.
            _state.update { it.copy(error = null, loading = true) }
            // The || short-circuits: when the old password fails, validateNewPassword() is skipped
            // and the new-password errors keep their previous values.
            if (!validateOldPassword(state.value.oldPassword) || !validateNewPassword()) {
                _state.update { s -> s.copy(loading = false) }
                return@launch
            }

            val oldPassword = state.value.oldPassword
            val newPassword = state.value.newPassword
            // The first lambda receives the failure and stores it for display until
            // onDismissError(). The second marks success; both lower loading.
            profileService.updatePassword(oldPassword, newPassword).fold(
                { error ->
                    _state.update { it.copy(error = error, loading = false) }
                },
                {
                    _state.update { it.copy(updated = true, loading = false) }
                }
            )
        }
    }

    private fun validateOldPassword(oldPassword: String): Boolean {
        _state.update {
            it.copy(
                oldPasswordError = when {
                    oldPassword.isEmpty() -> FieldError.Empty
                    // Emptiness is checked first, so a blank field reports FieldError.Empty rather
                    // than InvalidPassword.
                    !Validations.PASSWORD_VALIDATION.isValid(oldPassword) -> JoinPasswordError.InvalidPassword
                    else -> null
                }
            )
        }

        // Reads the error back from the state that was just updated, so null means the field
        // passed.
        return state.value.oldPasswordError == null
    }

    private fun validateNewPassword(): Boolean {
        // One verification status feeds both field errors. For example, NotSamePassword leaves
        // newPasswordError null and sets the repeat error, Empty sets both to FieldError.Empty,
        // and EmptyRepeat flags only the repeat field.
        val error = when (state.value.passwordVerification.status(labelManager)) {
            JoinPasswordStatus.Empty -> FieldError.Empty
            JoinPasswordStatus.NotValid -> JoinPasswordError.InvalidPassword
            JoinPasswordStatus.FormatNotValid -> JoinPasswordError.InvalidPassword

            else -> null
        }

        val errorRepeat = when (state.value.passwordVerification.status(labelManager)) {
            JoinPasswordStatus.Empty -> FieldError.Empty
            JoinPasswordStatus.NotSamePassword -> JoinPasswordError.NotSamePassword
            JoinPasswordStatus.EmptyRepeat -> FieldError.Empty

            else -> null
        }

        _state.update {
            it.copy(newPasswordError = error, newPasswordRepeatError = errorRepeat)
        }

        return error == null && errorRepeat == null
    }

    fun onDismissError() {
        _state.update { it.copy(error = null) }
    }

    /**
     * The defaults describe a blank form, and the default verification is built from the same two
     * empty strings as the password fields.
     */
    data class ChangePasswordState(
        val oldPassword: String = "",
        val newPassword: String = "",
        val repeatNewPassword: String = "",
        val passwordVerification: JoinPasswordVerification = JoinPasswordVerification(
            "",
            "",
        ),
        val error: DomainException? = null,
        val oldPasswordError: FieldError? = null,
        val newPasswordError: FieldError? = null,
        val newPasswordRepeatError: FieldError? = null,
        val updated: Boolean = false,
        val loading: Boolean = false
    )
}
