/*
 * Sealed actions dispatched by SignInJoinViewModel.onAction, whose when must cover all four
 * without an else.
 */
package com.fenleren.hotels.profile.signin.view

sealed interface SignInJoinAction {
    data object OnJoinRewardsButtonClicked : SignInJoinAction
    data object OnActivateAccountButtonClicked : SignInJoinAction
    data object OnDismissButtonClicked : SignInJoinAction
    data object OnBackFromJoinRewardsLogged : SignInJoinAction
}
