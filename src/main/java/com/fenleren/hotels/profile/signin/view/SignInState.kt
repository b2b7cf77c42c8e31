/*
 * Immutable sign-in screen state; defaults mean idle, no error, and a hidden, unchecked privacy
 * checkbox.
 */
package com.fenleren.hotels.profile.signin.view

data class SignInState(
    val showPrivacyPolicyCheckbox: Boolean = false,
    val isPrivacyPolicyChecked: Boolean = false,
    val showPrivacyPolicyError: Boolean = false,
    val error: SignInError? = null,
    val isLoading: Boolean = false,
)
