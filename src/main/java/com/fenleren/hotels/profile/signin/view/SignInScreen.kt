/*
 * Shows a sign-in form with an identifier field, a password field, an optional consent checkbox,
 * action buttons and error and loading overlays, and sends user input back to a view model. The
 * public SignInScreen collects the view model's state and wraps the sign-in click: it hides the
 * keyboard and checks connectivity before it sends either a sign-in action or a no-connectivity
 * action. The private overload keeps the typed identifier and password in its own remembered
 * state, so they reach the view model only when sign-in or forgotten-password is triggered.
 * Join-related events travel as SignInJoinAction and sign-in events as SignInAction, and both end
 * at viewModel.onAction. LoginFormFields keeps no state of its own; it gets all values and
 * callbacks as parameters.
 */
package com.fenleren.hotels.profile.signin.view

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.CorporateAccountDialog
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.extensions.clearSpaces
import com.fenleren.hotels.common.extensions.getCurrentConnectivityState
import com.fenleren.hotels.common.extensions.ConnectionState
import com.fenleren.hotels.compose.common.CheckboxWithTextAndError
import com.fenleren.hotels.compose.common.InputPasswordField
import com.fenleren.hotels.compose.common.LinkTextModel
import com.fenleren.hotels.compose.common.OutlineAutoFillInputField
import com.fenleren.hotels.compose.components.InvertedRoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.textfiled.RadissonNumberTransformation
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.asLtrInput
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

/**
 * Binds the stateless screen below to the view model. It turns view-model state into parameters
 * and callbacks into actions.
 */
@Composable
fun SignInScreen(viewModel: SignInJoinViewModel) {
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // This runs in an effect, so it asks for the keyboard once when the screen enters
    // composition and not again on each new state emitted by the view model.
    LaunchedEffect(Unit) {
        softwareKeyboardController?.show()
    }

    val context = LocalContext.current
    // Each new state emitted by the view model recomposes the screen with the new value.
    val state by viewModel.state.collectAsState()
    // The two references to viewModel::onAction are typed by their parameters, so each one
    // resolves to the onAction that takes SignInJoinAction or SignInAction.
    SignInScreen(
        state = state,
        onJoinAction = viewModel::onAction,
        onSignAction = viewModel::onAction,
        onSignInClicked = { emailRadissonNumber: String, password: String ->
            softwareKeyboardController?.hide()
            when (getCurrentConnectivityState(context)) {
                // The sign-in action is sent only when getCurrentConnectivityState returns
                // Available. Any other value skips the sign-in request and sends
                // ShowNoConnectivityError, which comes back as the NoConnectivity dialog.
                ConnectionState.Available -> viewModel.onAction(
                    SignInAction.OnSignInButtonClicked(
                        emailRadissonNumber = emailRadissonNumber,
                        password = password
                    )
                )

                else -> viewModel.onAction(SignInAction.ShowNoConnectivityError)
            }
        }
    )
}

/**
 * Gets its view-model data only through state and the callbacks. The identifier and password use
 * remember rather than rememberSaveable, so they last across recompositions but start empty again
 * if the composition is rebuilt.
 */
@Composable
private fun SignInScreen(
    state: SignInState,
    onJoinAction: (action: SignInJoinAction) -> Unit,
    onSignAction: (action: SignInAction) -> Unit,
    onSignInClicked: (emailRadissonNumber: String, password: String) -> Unit
) {
    // Every edit to the identifier passes through clearSpaces before it is stored here. The field
    // then shows the stored value, not the raw input.
    var emailRadissonNumber by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // The form column sits at the top of this Box and the buttons at the bottom. Because
    // imePadding applies before the inner 24.dp padding, the bottom of the Box rises with the
    // keyboard and the buttons stay above it.
    Box(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.white)
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .padding(24.dp)
            // Tapping outside the fields hides the keyboard
            .pointerInput(Unit) {
                // With the key Unit, this gesture block is installed once and is not restarted on
                // recomposition, so it keeps the keyboard controller it captured in its first run.
                detectTapGestures(onTap = { softwareKeyboardController?.hide() })
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The close icon is reported as a join action, not a sign-in action, so dismissing the
            // screen is handled through the same path as the join buttons.
            RadissonHeader(onDismissClicked = { onJoinAction(SignInJoinAction.OnDismissButtonClicked) })

            // The text values come from local state, while the three checkbox flags come from
            // view-model state. Checking the box therefore only shows a change after the view
            // model emits a new state.
            LoginFormFields(
                emailRadissonNumber = emailRadissonNumber,
                password = password,
                showPrivacyPolicyCheckbox = state.showPrivacyPolicyCheckbox,
                isPrivacyPolicyChecked = state.isPrivacyPolicyChecked,
                showPrivacyPolicyError = state.showPrivacyPolicyError,
                modifier = Modifier.fillMaxWidth(),
                onEmailRadissonNumberChanged = { emailRadissonNumber = it.clearSpaces() },
                onPasswordChanged = { password = it },
                onSignInClicked = onSignInClicked,
                onForgotPasswordClicked = { onSignAction(SignInAction.OnForgottenPasswordClicked(it)) },
                onPrivacyPolicyChecked = { onSignAction(SignInAction.OnPrivacyPolicyChecked(it)) },
                onPrivacyPolicyClicked = { onSignAction(SignInAction.OnPrivacyPolicyClicked) }
            )
        }
        // The buttons are placed after the column in the same Box and aligned to its bottom. They
        // get the same local identifier and password as the form, so the button and the keyboard
        // Done action submit the same values.
        Buttons(
            emailRadissonNumber = emailRadissonNumber,
            password = password,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart),
            onSignInClicked = onSignInClicked,
            onJoinRewardsClicked = { onJoinAction(SignInJoinAction.OnJoinRewardsButtonClicked) },
            onActivateAccountClicked = { onJoinAction(SignInJoinAction.OnActivateAccountButtonClicked) }
        )
    }

    // The dialogs are composed next to the Box rather than inside it. The error is bound to a val
    // so that the General branch can smart-cast it and read its exception. Every dialog's
    // dismissal sends OnDismissErrorDialog, and a null error or any other value shows nothing.
    when (val error = state.error) {
        SignInError.InvalidCredentials -> ErrorDialog(
            message = label(R.string.errLoLoyaltyInvalidCredentials),
            onDismissRequested = { onSignAction(SignInAction.OnDismissErrorDialog) }
        )

        SignInError.EmptyCredentials -> ErrorDialog(
            message = label(R.string.appChIdentifierOrPasswordIsEmpty),
            onDismissRequested = { onSignAction(SignInAction.OnDismissErrorDialog) }
        )

        SignInError.NoConnectivity -> ErrorDialog(
            message = label(R.string.appGeneralCheckYourConnection),
            onDismissRequested = { onSignAction(SignInAction.OnDismissErrorDialog) }
        )

        is SignInError.General -> ErrorDialog(
            error = error.exception,
            onDismissRequested = { onSignAction(SignInAction.OnDismissErrorDialog) }
        )

        // A corporate-user error opens its own dialog instead of a message. Link clicks inside it
        // are sent on as OnPartialLinkClicked with the value the dialog provides.
        SignInError.CorporateUser -> CorporateAccountDialog(
            onDismissRequested = { onSignAction(SignInAction.OnDismissErrorDialog) },
            onOpenLink = { onSignAction(SignInAction.OnPartialLinkClicked(it)) }
        )

        else -> Unit
    }

    // The loading indicator is composed after the form and any dialog, for as long as isLoading is
    // true. Its presence alone does not disable the buttons in this code.
    if (state.isLoading) {
        Loading()
    }
}

/**
 * Draws the logo on the left and the close icon on the right, then a 64.dp gap before the form
 * fields.
 */
@Composable
private fun RadissonHeader(onDismissClicked: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_radisson_rewards_black),
            contentDescription = null,
            modifier = Modifier.height(34.dp)
        )

        Icon(
            painter = painterResource(id = R.drawable.cross),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onDismissClicked),
            tint = RadissonHotelTheme.colors.black
        )
    }

    Spacer(height = 64.dp)
}

/**
 * A stateless form block: the caller owns the identifier, the password and every flag. The
 * emailLabel default fits the sign-in case, and callers can pass another string resource.
 */
@Composable
fun LoginFormFields(
    emailRadissonNumber: String,
    @StringRes emailLabel: Int = R.string.rwEmailRadissonRewardsCardN,
    password: String,
    showPrivacyPolicyCheckbox: Boolean,
    isPrivacyPolicyChecked: Boolean,
    showPrivacyPolicyError: Boolean,
    modifier: Modifier,
    onEmailRadissonNumberChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onSignInClicked: (emailRadissonNumber: String, password: String) -> Unit,
    onForgotPasswordClicked: (email: String) -> Unit,
    onPrivacyPolicyChecked: (Boolean) -> Unit,
    onPrivacyPolicyClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlineAutoFillInputField(
            value = emailRadissonNumber,
            label = emailLabel,
            onValueChange = onEmailRadissonNumberChanged,
            modifier = Modifier.fillMaxWidth().testId("input_email"),
            textStyle = LocalTextStyle.current.asLtrInput(),
            transformations = RadissonNumberTransformation()
        )

        Spacer(height = 24.dp)

        // ImeAction.Done is paired with onAny, so any IME action from the password keyboard
        // submits the identifier and password values this composition got, through the same
        // callback as the Sign in button.
        InputPasswordField(
            value = password,
            label = R.string.chPassword,
            onValueChange = onPasswordChanged,
            modifier = Modifier.fillMaxWidth().testId("input_password"),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onAny = { onSignInClicked.invoke(emailRadissonNumber, password) })
        )

        Spacer(height = 12.dp)

        // The current identifier is passed along even if it is still empty, so the
        // forgotten-password handler receives the empty string in that case.
        Label(
            label = R.string.rwForgotPassword,
            modifier = Modifier.clickable(onClick = { onForgotPasswordClicked.invoke(emailRadissonNumber) }),
            style = RadissonHotelTheme.typography.body2.bold.black
        )

        // The 12.dp spacer is inside the condition, so no gap is left under the forgot-password
        // label when the checkbox is hidden.
        if(showPrivacyPolicyCheckbox) {
            Spacer(height = 12.dp)

            // One label resource is used both as the argument formatted into the checkbox sentence
            // and as the LinkTextModel text, so the clickable text and the inserted text come from
            // the same source. isError shows the view model's error flag whether or not the box is
            // checked.
            CheckboxWithTextAndError(
                isChecked = isPrivacyPolicyChecked,
                checkBoxText = label(
                    R.string.weConsentLogginCheckText,
                    label(R.string.weConsentLogginCheckLink)
                ),
                modifier = Modifier.testId("checkbox_policy"),
                isError = showPrivacyPolicyError,
                clickableLinkTexts = listOf(
                    LinkTextModel(
                        label(R.string.weConsentLogginCheckLink),
                        onClick = onPrivacyPolicyClicked
                    )
                ),
                clickableLinkTextSpanStyle = SpanStyle(
                    color = RadissonHotelTheme.colors.loyaltyForeground,
                    fontWeight = FontWeight.Bold
                ),
                textColor = RadissonHotelTheme.colors.loyaltyForeground,
                boxColorChecked = RadissonHotelTheme.colors.loyaltyForeground,
                borderColorUnchecked = RadissonHotelTheme.colors.loyaltyForeground,
                onCheckedChange = onPrivacyPolicyChecked
            )
        }
    }
}

/**
 * The opt-in is needed because WindowInsets.isImeVisible, used below, belongs to
 * ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Buttons(
    emailRadissonNumber: String,
    password: String,
    modifier: Modifier,
    onSignInClicked: (emailRadissonNumber: String, password: String) -> Unit,
    onJoinRewardsClicked: () -> Unit,
    onActivateAccountClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Sign in button is always shown. Its lambda gets the identifier and password given to
        // this composition, and each keystroke recomposes it with fresh values.
        RoundedActionButton(
            text = label(R.string.appHomeSignIn),
            modifier = Modifier.fillMaxWidth().testId("btn_signin"),
            textStyle = RadissonHotelTheme.typography.buttonBig,
            backgroundColor = RadissonHotelTheme.colors.loyaltyForeground,
            borderColor = RadissonHotelTheme.colors.loyaltyForeground,
            onClick = { onSignInClicked.invoke(emailRadissonNumber, password) }
        )

        // While the software keyboard is open, only the Sign in button stays visible. The join and
        // activate entries return when the keyboard closes and the recomposition reads false.
        if (!WindowInsets.isImeVisible) {
            Spacer(height = 12.dp)

            InvertedRoundedActionButton(
                text = label(R.string.rrJoinUs),
                modifier = Modifier.fillMaxWidth().testId("btn_join_us"),
                textStyle = RadissonHotelTheme.typography.buttonBig,
                textColor = RadissonHotelTheme.colors.loyaltyForeground,
                onClick = onJoinRewardsClicked
            )

            Spacer(height = 24.dp)

            // Because clickable comes before padding, the padded 24.dp by 10.dp area around the
            // label and arrow also reacts to taps. The row is centred horizontally inside the
            // start-aligned column.
            Row(
                modifier = Modifier
                    .testId("btn_activate")
                    .clickable(onClick = onActivateAccountClicked)
                    .padding(horizontal = 24.dp, vertical = 10.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // uppercase is set here, so the activate text is shown in capitals whatever the
                // case of the resource.
                Label(
                    label = R.string.rwActivateYourAccount,
                    style = RadissonHotelTheme.typography.body2.bold.black,
                    uppercase = true
                )
                Spacer(8.dp)
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
                    contentDescription = null,
                    tint = RadissonHotelTheme.colors.black
                )
            }
        }
    }
}
