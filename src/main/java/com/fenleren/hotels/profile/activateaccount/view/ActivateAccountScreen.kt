/*
 * Renders the account-activation form in Compose and turns every user action into an
 * ActivateAccountUiEvent. The stateful ActivateAccountScreen collects the view model's state and
 * passes it, along with the onUiEvent and onBack references, to the stateless overload. That
 * overload builds a Scaffold with a toolbar, a scrollable column of fields and checkboxes, and a
 * bottom Continue button. A single scroll state feeds both the toolbar elevation and the bottom
 * divider. The error and enrollment-confirmation dialogs are drawn inside the content only while
 * their state fields call for them.
 */
package com.fenleren.hotels.profile.activateaccount.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.extensions.clearSpaces
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.textfiled.RadissonNumberTransformation
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.asLtrInput
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationDialog
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationViewModel
import com.fenleren.hotels.joinrewards.view.RegisterCheckboxesComponent
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordComponent
import com.fenleren.hotels.labels.presentation.label

@Composable
fun ActivateAccountScreen (
    viewModel: ActivateAccountViewModel,
    enrollmentConfirmationViewModel: EnrollmentConfirmationViewModel,
) {
    // collectAsState makes this function recompose on every new state emission, and reading .value
    // here means the stateless overload only ever receives a plain snapshot.
    val state = viewModel.state.collectAsState().value

    // Method references keep the view model out of the stateless overload, which can therefore be
    // driven by any state and lambdas.
    ActivateAccountScreen(
        state = state,
        enrollmentConfirmationViewModel = enrollmentConfirmationViewModel,
        onUiEvent = viewModel::onUiEvent,
        onBack = viewModel::onBack
    )
}

/**
 * Every child reads from the one state object and reports back through onUiEvent, so nothing in
 * this tree changes its own data; new values appear only once the caller supplies a new state.
 */
@Composable
fun ActivateAccountScreen(
    state: ActivateAccountState,
    enrollmentConfirmationViewModel: EnrollmentConfirmationViewModel,
    onUiEvent: (ActivateAccountUiEvent) -> Unit,
    onBack: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // The divider stays visible until the user reaches the bottom. For example, with maxValue 300
    // and value 120 it is true, and at value 300 it is false. When the content fits the screen,
    // both values are 0 and no divider is drawn.
    val showDivider = scrollState.maxValue != scrollState.value

    // The toolbar is flat while the column sits at its top and raised after any scroll, so it
    // reads the same scrollState as the divider.
    Scaffold(
        topBar = {
            RadissonToolbar(
            label = R.string.rwActivateYourAccount,
           elevation = if(scrollState.value == 0) 0.dp else AppBarDefaults.TopAppBarElevation,
                onBackPressed = onBack)
            },
        bottomBar = {
            ContinueActivateAccountComponent(
                showDivider = showDivider,
                onUiEvent = onUiEvent,
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 20.dp,
                        top = paddingValues.calculateTopPadding(),
                        end = 20.dp,
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // HeaderActivateAccount emits its Spacer and Row straight into this Column, so the
                // 16dp spacedBy gaps also apply around them.
                HeaderActivateAccount()

                ActivateAccountFields(state, onUiEvent)

                // Together with the spacedBy gaps on both sides, this leaves 16 + 8 + 16 = 40dp
                // between the last field and the checkboxes.
                Spacer(modifier = Modifier.size(8.dp))

                // Loading is fixed to false here. The newsletter checkbox appears only when
                // state.showNewsletterCheckbox is set.
                RegisterCheckboxesComponent(
                    personalDataPrivacyPolicyCheckbox = state.personalDataPrivacyPolicyCheckbox,
                    termsOfConditionsCheckbox = state.termsAndConditionsCheckbox,
                    radissonNewsletterCheckbox = state.newsletterCheckbox,
                    showIsLoading = false,
                    showRadissonNewsletterCheckBox = state.showNewsletterCheckbox
                ) {
                    // The value the checkbox component hands to this lambda is forwarded unchanged
                    // inside OpenPrivacyPolicy.
                    onUiEvent(ActivateAccountUiEvent.OpenPrivacyPolicy(it))
                }
            }

            state.serviceError?.let {
                // The dialog shows for as long as serviceError is non-null. Dismissing it only
                // sends DismissError, so it closes only once a new state clears the error.
                ErrorDialog(error = it, onDismissRequested = { onUiEvent(ActivateAccountUiEvent.DismissError) })
            }

            if (state.showLoggedDialog) {
                // This call sits in composition, so it runs on every recomposition while
                // showLoggedDialog is true. It pushes the current name and email before the dialog
                // reads the shared view model.
                enrollmentConfirmationViewModel.setNameEmail(
                    state.name,
                    state.email
                )
                // Choosing the dialog's account action sends GoToProfile rather than navigating
                // directly.
                EnrollmentConfirmationDialog(
                    viewModel = enrollmentConfirmationViewModel,
                    goToAccount = { onUiEvent(ActivateAccountUiEvent.GoToProfile) },
                )
            }
        })
}

/**
 * This column fills the Scaffold bottom bar, so the button stays fixed below the scrolling
 * content.
 */
@Composable
private fun ContinueActivateAccountComponent(
    showDivider: Boolean,
    onUiEvent: (ActivateAccountUiEvent) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDivider) {
            Divider()
        }

        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The Row pads by 20dp horizontally, and the button adds its own 20dp after
            // fillMaxWidth, so the button sits 40dp in from each screen edge.
            RoundedActionButton(
                text = label(R.string.rwContinue),
                modifier = Modifier
                    .testId("ActivateAccountContinueButton")
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                onClick = { onUiEvent(ActivateAccountUiEvent.Continue) },
                backgroundColor = RadissonHotelTheme.colors.loyaltyForeground
            )
        }
    }
}

/**
 * Focus changes are reported as events, and each field's error text comes from the matching entry
 * in state.formErrors.
 */
@Composable
private fun ActivateAccountFields(
    state: ActivateAccountState,
    sendMessage: (message: ActivateAccountUiEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // When showEditText is false, only the password pair is shown.
    if (state.showEditText) {
        OutlineInputField(
            value = state.name,
            labelId = R.string.chName,
            modifier = Modifier
                .testId("FirstNameEditText")
                .onFocusChanged {
                    // Both gaining and losing focus are sent, with isFocused telling the two
                    // apart.
                    sendMessage(ActivateAccountUiEvent.NameFocusChanged(it.isFocused))
                },
            onValueChanged = {
                sendMessage(ActivateAccountUiEvent.NameChanged(it))
            },
            errorMessage = state.formErrors.name?.label,
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            })
        )

        OutlineInputField(
            value = state.lastName,
            labelId = R.string.ppLastName,
            modifier = Modifier
                .testId("LastNameEditText")
                .onFocusChanged {
                    sendMessage(ActivateAccountUiEvent.LastNameFocusChanged(it.isFocused))
                },
            onValueChanged = {
                sendMessage(ActivateAccountUiEvent.LastNameChanged(it))
            },
            errorMessage = state.formErrors.lastName?.label,
        )

        // Input passes through clearSpaces before it reaches the state.
        // RadissonNumberTransformation changes only how the stored string is drawn, not the value
        // held in state.
        OutlineInputField(
            value = state.radissonRewardsNumber,
            labelId = R.string.rwRadissonRewardsTMNumber,
            modifier = Modifier
                .testId("RadissonRewardsEditText")
                .onFocusChanged {
                    sendMessage(ActivateAccountUiEvent.RadissonRewardsFocusChanged(it.isFocused))
                },
            onValueChanged = {
                sendMessage(ActivateAccountUiEvent.RadissonRewardsChanged(it.clearSpaces()))
            },
            errorMessage = state.formErrors.rewardsNumber?.label,
            visualTransformation = RadissonNumberTransformation(),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
        )

        // The email field's text style is the current LocalTextStyle passed through asLtrInput.
        OutlineInputField(
            value = state.email,
            labelId = R.string.rwEmail,
            modifier = Modifier
                .testId("EmailEditText")
                .onFocusChanged {
                    sendMessage(ActivateAccountUiEvent.EmailFocusChanged(it.isFocused))
                },
            onValueChanged = {
                sendMessage(ActivateAccountUiEvent.EmailChanged(it))
            },
            errorMessage = state.formErrors.email?.label,
            textStyle = LocalTextStyle.current.asLtrInput(),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
        )
    }

    // This component owns both password inputs. Its trailing lambda reports the pair together in
    // one PasswordChanged event. The two validation callbacks are forwarded as separate focus
    // events for each box.
    JoinPasswordComponent(
        password = state.password,
        passwordPlaceholder = R.string.chPassword,
        repeatPassword = state.repeatPassword,
        newPasswordPlaceholder = R.string.rwRePassword,
        passwordVerification = state.passwordVerification,
        passwordError = state.formErrors.password?.label,
        passwordRepeatError = state.formErrors.repeatPassword?.label,
        onPasswordValidation = {
            sendMessage(ActivateAccountUiEvent.PasswordFocusChanged(it))
        },
        onRepeatPasswordValidation = {
            sendMessage(ActivateAccountUiEvent.RepeatPasswordFocusChanged(it))
        }
    ) { password, repeatPassword ->
        sendMessage(ActivateAccountUiEvent.PasswordChanged(password, repeatPassword))
    }
}

@Composable
private fun HeaderActivateAccount() {
    // Because this Spacer goes into the parent Column, the title row starts 8 + 16 = 24dp below
    // the top of the content.
    Spacer(modifier = Modifier.size(8.dp))

    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label(R.string.rwYourDetails),
            style = RadissonHotelTheme.typography.body1.bold
        )

        // Only the height is fixed at 27dp, and the Row's SpaceBetween arrangement pushes the logo
        // to the far end from the title.
        Image(
            painter = painterResource(id = R.drawable.img_radisson_rewards_black),
            contentDescription = "",
            modifier = Modifier.height(27.dp)
        )
    }
}
