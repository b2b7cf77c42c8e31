/*
 * Defines the closed set of user events the sign-in screen can report, so a `when` over these
 * actions can be checked at compile time for every case.
 */
package com.fenleren.hotels.profile.signin.view

sealed interface SignInAction {

    data object OnDismissErrorDialog : SignInAction

    data class OnSignInButtonClicked(val emailRadissonNumber: String, val password: String) : SignInAction

    data object OnPrivacyPolicyClicked : SignInAction

    data class OnForgottenPasswordClicked(val emailRadissonNumber: String) : SignInAction

    data class OnPrivacyPolicyChecked(val checked: Boolean) : SignInAction

    data object ShowNoConnectivityError : SignInAction

    /**
     * loginParams travels as one opaque string and is not parsed here.
     */
    data class OnPartialLinkClicked(val loginParams: String) : SignInAction
}
