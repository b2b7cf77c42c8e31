/*
 * Renders a collapsible sign-in section for checkout. The public composable collects two state
 * flows from the view model. It passes their current values, and the view model's onAction twice,
 * to a private overload that holds no view-model reference. Clicking the header sends
 * OnHeaderExpanded, and checkoutState.visible decides whether the form and sign-in button appear.
 * Sign-in errors in SignInState pick one dialog, each dismissed through OnDismissErrorDialog, and
 * a loading indicator is added while isLoading is true.
 */
package com.fenleren.hotels.checkout.login.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.CorporateAccountDialog
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.extensions.clearSpaces
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.components.DefaultActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.compose.theme.color_loyalty_benefits
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.signin.view.LoginFormFields
import com.fenleren.hotels.profile.signin.view.SignInAction
import com.fenleren.hotels.profile.signin.view.SignInError
import com.fenleren.hotels.profile.signin.view.SignInState

@Composable
fun CheckoutLoginComponent(
    viewModel: CheckoutLoginViewModel
) {
    // collectAsState subscribes for as long as this composable stays in composition, and each
    // emission recomposes the callers that read state or checkoutState.
    val state by viewModel.state.collectAsState()
    val checkoutState by viewModel.checkoutState.collectAsState()

    // The same reference viewModel::onAction fills both callback slots: Kotlin resolves it against
    // each expected function type, so the first binds the CheckoutLoginAction overload and the
    // second the SignInAction overload.
    CheckoutLoginComponent(
        state,
        checkoutState,
        viewModel::onAction,
        viewModel::onAction
    )
}

/**
 * Depends only on its parameters, so everything it draws comes from the two state objects and
 * everything it does goes out through the two callbacks.
 */
@Composable
private fun CheckoutLoginComponent(
    state: SignInState,
    checkoutState: CheckoutLoginViewModel.CheckoutLoginState,
    onCheckoutAction: (CheckoutLoginAction) -> Unit,
    onSignInAction: (SignInAction) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        ExpandableHeader(
            { onCheckoutAction(CheckoutLoginAction.OnHeaderExpanded) },
            checkoutState
        )
        if (checkoutState.visible) {
            // These remember calls sit inside the visible branch, so collapsing the header drops
            // them from composition. Re-expanding then starts both fields empty. They are not
            // saveable state either.
            var emailRadissonNumber by remember { mutableStateOf("") }
            var password by remember { mutableStateOf("") }
            val showPrivacyPolicyCheckbox = state.showPrivacyPolicyCheckbox
            val privacyPolicyChecked = state.isPrivacyPolicyChecked
            val showPrivacyPolicyError = state.showPrivacyPolicyError

            LoginFormFields(
                emailRadissonNumber = emailRadissonNumber,
                emailLabel = R.string.chEmailRadissonRewardsCardN,
                password = password,
                showPrivacyPolicyCheckbox = showPrivacyPolicyCheckbox,
                isPrivacyPolicyChecked = privacyPolicyChecked,
                showPrivacyPolicyError = showPrivacyPolicyError,
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                onEmailRadissonNumberChanged = { emailRadissonNumber = it.clearSpaces() },
                onPasswordChanged = { password = it },
                onSignInClicked = { email, signInPassword ->
                    onSignInAction(SignInAction.OnSignInButtonClicked(email, signInPassword))
                },
                onForgotPasswordClicked = {
                    onSignInAction(SignInAction.OnForgottenPasswordClicked(it))
                },
                onPrivacyPolicyChecked = {
                    onSignInAction(SignInAction.OnPrivacyPolicyChecked(it))
                },
                onPrivacyPolicyClicked = {
                    onSignInAction(SignInAction.OnPrivacyPolicyClicked)
                }
            )

            Spacer(12.dp)
            // Only rendered while expanded. Taps are forwarded to the view model without any local
            // check for empty fields; EmptyCredentials arrives back through state.error.
            DefaultActionButton(
                label(R.string.chSignIn),
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .testId("checkoutLoginSignInButton"),
                backgroundColorDefault = RadissonHotelTheme.colors.loyaltyForeground,
                onClick = {
                    onSignInAction(
                        SignInAction.OnSignInButtonClicked(emailRadissonNumber, password)
                    )
                }
            )
        }

        // error is a single value, so at most one dialog is shown at a time. Any SignInError
        // subtype not listed falls into the empty else branch and shows nothing.
        state.error?.let { error ->
            when (error) {
                is SignInError.InvalidCredentials -> {
                    ErrorDialog(
                        label(R.string.errLoLoyaltyInvalidCredentials),
                        onDismissRequested = {
                            onSignInAction(
                                SignInAction.OnDismissErrorDialog
                            )
                        }
                    )
                }

                is SignInError.EmptyCredentials -> {
                    ErrorDialog(
                        label(R.string.appChIdentifierOrPasswordIsEmpty),
                        onDismissRequested = {
                            onSignInAction(
                                SignInAction.OnDismissErrorDialog
                            )
                        }
                    )
                }

                is SignInError.NoConnectivity -> {
                    ErrorDialog(
                        label(R.string.appGeneralCheckYourConnection),
                        onDismissRequested = {
                            onSignInAction(
                                SignInAction.OnDismissErrorDialog
                            )
                        }
                    )
                }

                is SignInError.General -> {
                    // Unlike the other cases, this passes the exception itself to ErrorDialog
                    // rather than a label resource.
                    ErrorDialog(
                        error.exception,
                        onDismissRequested = {
                            onSignInAction(
                                SignInAction.OnDismissErrorDialog
                            )
                        }
                    )
                }

                is SignInError.CorporateUser -> {
                    // The first callback dismisses the dialog; the second forwards whatever
                    // argument the dialog supplies for its link as OnPartialLinkClicked.
                    CorporateAccountDialog(
                        { onSignInAction(SignInAction.OnDismissErrorDialog) },
                        { onSignInAction(SignInAction.OnPartialLinkClicked(it)) }
                    )
                }

                else -> {}
            }
        }

        // Placed after the dialogs and inside the Column, so it is laid out below the form rather
        // than replacing it.
        if (state.isLoading) {
            Loading()
        }
    }
}

@Composable
private fun ExpandableHeader(
    onToggleVisibility: () -> Unit,
    checkoutState: CheckoutLoginViewModel.CheckoutLoginState
) {
    // Modifier order matters here: background covers the full row, but clickable comes after
    // padding, so only the inner area reacts to taps, leaving the outer 20 dp horizontal and 16 dp
    // vertical band unclickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_loyalty_benefits)
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .clickable(onClick = onToggleVisibility),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(
            label = R.string.rrAlreadyMember,
            style = RadissonHotelTheme.typography.body4.white.bold
        )
        // The arrow follows checkoutState.visible: arrow_up while the form is shown,
        // arrow_down_black while collapsed. Both are tinted white.
        Icon(
            painter = painterResource(
                id = if (checkoutState.visible) {
                    R.drawable.arrow_up
                } else {
                    R.drawable.arrow_down_black
                }
            ),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = color_white
        )
    }
}
