/*
 * Draws the loyalty enrollment form in Compose and holds no form data of its own. The view-model
 * overload of JoinComponent collects the state flow and passes each JoinState, with the view
 * model's onAction, to the stateless overload. That overload renders every value from JoinState
 * and reports field edits, focus changes and button taps upward as JoinAction objects. Its only
 * local objects are focus and bring-into-view requesters and coroutine scopes used for scrolling.
 * JoinPasswordComponent draws the two password fields around an animated requirements checklist,
 * which JoinPasswordVerification and a Koin-injected LabelManager drive, and
 * JoinPasswordCheckComponent draws each checklist row. Loading, error and confirmation overlays
 * are composed after the form whenever their state flags are set.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.IconWithTooltip
import com.fenleren.hotels.compose.common.InputPasswordField
import com.fenleren.hotels.compose.common.OutlineDropdownFieldWithError
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.ContentWithLoader
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.asLtrInput
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationDialog
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationViewModel
import com.fenleren.hotels.joinrewards.view.RegisterCheckboxesComponent
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollBenefit
import com.fenleren.hotels.joinrewardsloyalty.presentation.JoinAction
import com.fenleren.hotels.joinrewardsloyalty.presentation.JoinState
import com.fenleren.hotels.joinrewardsloyalty.presentation.JoinViewModel
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

private suspend fun scrollIntoView(fieldRequester: BringIntoViewRequester) {
    fieldRequester.bringIntoView()
}

private suspend fun scrollToPasswordRequirements(
    verification: JoinPasswordVerification,
    labelManager: LabelManager,
    passwordRequirementsRequester: BringIntoViewRequester,
    firstPasswordFieldRequester: BringIntoViewRequester,
) {
    if (verification.shouldShow(labelManager)) {
        passwordRequirementsRequester.bringIntoView()
    } else {
        firstPasswordFieldRequester.bringIntoView()
    }
}

@OptIn(ExperimentalAnimationApi::class)
private suspend fun AnimatedVisibilityScope.scrollToRequirementsWhenVisible(
    verification: JoinPasswordVerification,
    labelManager: LabelManager,
    passwordRequirementsRequester: BringIntoViewRequester,
) {
    if (transition.currentState == EnterExitState.Visible && verification.shouldShow(labelManager)) {
        // Short pause so the requirements are laid out before scrolling to them
        delay(20L)
        passwordRequirementsRequester.bringIntoView()
    }
}

private suspend fun scrollToRepeatPassword(repeatPasswordFieldRequester: BringIntoViewRequester) {
    repeatPasswordFieldRequester.bringIntoView()
}

/**
 * Each new value of viewModel.state recomposes the stateless overload below. The method reference
 * sends every action back to the same view model instance.
 */
@Composable
fun JoinComponent(
    viewModel: JoinViewModel,
    enrollmentConfirmationViewModel: EnrollmentConfirmationViewModel,
    onClose: () -> Unit
) {
    JoinComponent(
        state = viewModel.state.collectAsState().value,
        onAction = viewModel::onAction,
        enrollmentConfirmationViewModel = enrollmentConfirmationViewModel,
        onClose = onClose
    )
}

/**
 * Typed text reaches the screen only after the view model handles the change action and emits a
 * new JoinState containing it, because each field shows only state values. Error labels come from
 * state.formErrors, so this composable makes no validation decisions itself.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun JoinComponent(
    state: JoinState,
    onAction: (JoinAction) -> Unit,
    enrollmentConfirmationViewModel: EnrollmentConfirmationViewModel,
    onClose: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Attached only to the first-name field, which is composed on every path, so the initial-focus
    // effect below always has a target.
    val focusRequester = remember { FocusRequester() }
    // Focus callbacks are not coroutines, while bringIntoView suspends, so scrolling is launched
    // in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // Used only by the email field, so that gaining focus on email scrolls that field into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Focus the first name field shortly after the component appears
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once each time this composable enters
        // composition and not on later recompositions. FocusRequester.requestFocus fails when no
        // focusRequester modifier is attached, and the first-name field attaches this one during
        // the same composition.
        delay(400)
        focusRequester.requestFocus()
    }

    // clip comes before background, so the white fill follows the rounded top corners. The column
    // holds two sections: the white form section and the shaded section with consent checkboxes
    // and the submit button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp
                )
            )
            .background(color = RadissonHotelTheme.colors.white)
    ) {
        // The 12 dp spacedBy gap applies between every child, so the explicit Spacers below add to
        // that gap instead of replacing it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A clickable cross in the top-end corner that dismisses the form.
            Icon(
                painter = painterResource(id = R.drawable.cross),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.End)
                    .clickable {
                        // Clearing focus first fires onFocusChanged(false) on the focused field,
                        // so its focus-lost action is sent before onClose runs, and the soft
                        // keyboard is released.
                        focusManager.clearFocus()
                        onClose()
                    },
                tint = Color.Black
            )
            Image(
                painter = painterResource(id = R.drawable.radisson_rewards_loyalty),
                contentDescription = "Header Radisson"
            )
            // The benefits list shows a loader while state.loadingBenefits is true and otherwise
            // shows state.benefits.
            JoinMemberBenefitsComponent(
                loading = state.loadingBenefits,
                items = state.benefits
            )
            Spacer(Modifier.size(8.dp))
            // The transliterated name pair, its section heading and the info tooltip appear only
            // when state asks for them. They sit above the regular name fields and have their own
            // errors and focus actions.
            if (state.shouldShowTransliteratedFields) {
                Label(
                    label = com.fenleren.hotels.R.string.chPersonalInfo,
                    style = RadissonHotelTheme.typography.body2.bold
                )
                // Edits and focus changes here use the Transliterated variants of the name
                // actions, so the view model can tell them apart from the regular first-name
                // field.
                OutlineInputField(
                    value = state.nameTransliterated,
                    placeholder = com.fenleren.hotels.R.string.chNameUserLang,
                    onValueChange = { onAction(JoinAction.NameTransliteratedChanged(it)) },
                    modifier = Modifier
                        .testId("FirstNameTransliteratedEditText")
                        .onFocusChanged {
                            onAction(JoinAction.NameTransliteratedFocusChanged(it.isFocused))
                        },
                    error = state.formErrors.firstNameTransliteratedError?.label,
                )
                OutlineInputField(
                    value = state.lastNameTransliterated,
                    placeholder = com.fenleren.hotels.R.string.chLastNameUserLang,
                    onValueChange = { onAction(JoinAction.LastNameTransliteratedChanged(it)) },
                    modifier = Modifier
                        .testId("LastNameTransliteratedEditText")
                        .onFocusChanged {
                            onAction(JoinAction.LastNameTransliteratedFocusChanged(it.isFocused))
                        },
                    error = state.formErrors.lastNameTransliteratedError?.label
                )
                Spacer(Modifier.size(4.dp))
                // Pairs the personal-info heading with an info icon whose tooltip content is
                // another label in body4 style.
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Label(
                        label = com.fenleren.hotels.R.string.chPersonalInfoTrans,
                        style = RadissonHotelTheme.typography.body2.bold
                    )
                    IconWithTooltip(
                        image = R.drawable.ic_information,
                        content = {
                            Label(
                                label = com.fenleren.hotels.R.string.chInfoTitleLabel,
                                style = RadissonHotelTheme.typography.body4
                            )
                        }
                    )
                }
            }
            // The IME Next action moves focus down to the next focusable field. The plain
            // last-name field below sets no such action.
            OutlineInputField(
                value = state.name,
                placeholder = com.fenleren.hotels.R.string.bmsFirstName,
                onValueChange = { onAction(JoinAction.NameChanged(it)) },
                modifier = Modifier
                    .testId("FirstNameEditText")
                    .onFocusChanged {
                        // Sent on both focus gain and focus loss, with the new focus flag as the
                        // payload.
                        onAction(JoinAction.NameFocusChanged(it.isFocused))
                    }
                    .focusRequester(focusRequester),
                error = state.formErrors.firstNameError?.label,
                keyboardOptions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            )
            OutlineInputField(
                value = state.lastName,
                placeholder = com.fenleren.hotels.R.string.ppLastName,
                onValueChange = { onAction(JoinAction.LastNameChanged(it)) },
                modifier = Modifier
                    .testId("LastNameEditText")
                    .onFocusChanged {
                        onAction(JoinAction.LastNameFocusChanged(it.isFocused))
                    },
                error = state.formErrors.lastNameError?.label
            )
            // The extra 4 dp gap is added only in the transliterated layout, on top of the
            // column's 12 dp spacing.
            if (state.shouldShowTransliteratedFields)
                Spacer(Modifier.size(4.dp))
            // The dropdown shows state.country among state.countries, renders each item through
            // countryDisplayText and sends a pick back as CountryChanged. The value shown changes
            // only when the new state arrives.
            OutlineDropdownFieldWithError(
                selectedItem = state.country,
                items = state.countries,
                label = com.fenleren.hotels.R.string.rwCountryOfResidencePlaceholder,
                convertToText = ::countryDisplayText,
                onItemChanged = { onAction(JoinAction.CountryChanged(it)) },
                modifier = Modifier.testId("CountryDropdown"),
                placeholder = com.fenleren.hotels.R.string.chCountryPlaceholder,
                errorLabel = state.formErrors.countryError?.label
            )
            // Built the same way as the country dropdown, but over state.languages, with
            // languageDisplayText and LanguageChanged.
            OutlineDropdownFieldWithError(
                selectedItem = state.language,
                items = state.languages,
                label = com.fenleren.hotels.R.string.rwLanguagePlaceholder,
                convertToText = ::languageDisplayText,
                onItemChanged = { onAction(JoinAction.LanguageChanged(it)) },
                modifier = Modifier.testId("LanguageDropdown"),
                placeholder = com.fenleren.hotels.R.string.ppLanguage,
                errorLabel = state.formErrors.languageError?.label
            )
            // The inner column uses 8 dp spacing so that the email disclaimer sits closer to its
            // field than the outer 12 dp gap would place it.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The field is registered with bringIntoViewRequester so that its own focus
                // handler can scroll it into view.
                OutlineInputField(
                    value = state.email,
                    placeholder = com.fenleren.hotels.R.string.ppEmail,
                    onValueChange = { onAction(JoinAction.EmailChanged(it)) },
                    error = state.formErrors.emailError?.label,
                    modifier = Modifier
                        .testId("EmailEditText")
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .onFocusChanged {
                            // The scroll runs only when the field gains focus, while the focus
                            // action below is sent for both gain and loss.
                            if (it.isFocused) {
                                coroutineScope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                            onAction(JoinAction.EmailFocusChanged(it.isFocused))
                        },
                    textStyle = LocalTextStyle.current.asLtrInput(),
                    keyboardOptions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                )
                // The disclaimer depends on state.focusedEmail rather than on local focus, so it
                // appears only after the view model processes EmailFocusChanged.
                if (state.focusedEmail) {
                    Label(
                        label = com.fenleren.hotels.R.string.appBpMailOCIUpsellDisclaimer,
                        style = RadissonHotelTheme.typography.body4
                    )
                }
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                // Phone edits arrive as a telephone value and go up as TelephoneChanged. Only
                // errors marked as inline are shown under the field, as its comment says.
                PhoneInput(
                    telephone = state.telephone,
                    modifier = Modifier.onFocusChanged {
                        onAction(JoinAction.TelephoneFocusChanged(it.isFocused))
                    },
                    // Only inline phone errors are shown under the field
                    errorLabel = state.formErrors.phoneError?.takeIf { it.isInlinePhoneError }?.label,
                    onTelephoneChanged = { onAction(JoinAction.TelephoneChanged(it)) }
                )
                // As with email, the phone disclaimer follows the view-model flag set from
                // TelephoneFocusChanged.
                if (state.focusedTelephone) {
                    Label(
                        label = com.fenleren.hotels.R.string.appBpPhoneOCIUpsellDisclaimer,
                        style = RadissonHotelTheme.typography.body4
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            Label(
                label = com.fenleren.hotels.R.string.chPassword,
                style = RadissonHotelTheme.typography.body2.gunmetal
            )
            // Both password callbacks send one PasswordChanged carrying the password and the
            // repeat value, so the view model always sees the pair together. Focus changes of the
            // two fields map to separate focus actions.
            JoinPasswordComponent(
                password = state.password,
                repeatPassword = state.repeatPassword,
                passwordVerification = state.passwordVerification,
                passwordError = state.formErrors.passwordError?.label,
                passwordRepeatError = state.formErrors.repeatPasswordError?.label,
                onPasswordValidation = { onAction(JoinAction.PasswordFocusChanged(it)) },
                onRepeatPasswordValidation = { onAction(JoinAction.RepeatPasswordFocusChanged(it)) },
                onPasswordChange = { password, repeatPassword ->
                    onAction(
                        JoinAction.PasswordChanged(
                            password,
                            repeatPassword
                        )
                    )
                },
            )
        }
        Spacer(Modifier.height(34.dp))
        // The second section has its own background colour and 32 dp of vertical padding. It
        // follows a 34 dp spacer outside the white form section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(RadissonHotelTheme.colors.loyaltyBackgroundCheckboxes)
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Receives the three checkbox states from JoinState plus two fixed boolean flags,
            // given by position. Its callback turns privacy-policy link taps into
            // OpenPrivacyPolicy actions.
            RegisterCheckboxesComponent(
                state.personalDataPrivacyPolicyCheckbox,
                state.termsAndConditionsCheckbox,
                state.radissonNewsletterCheckbox,
                false,
                true,
                { onAction(JoinAction.OpenPrivacyPolicy(it)) }
            )
            Spacer(Modifier.size(16.dp))
            // The Join action carries onClose, so the handler of the action holds the callback it
            // needs to close the screen. Nothing is validated here before the action is sent.
            ActionButton(
                text = label(com.fenleren.hotels.R.string.rwJoinNowRadissonRewards),
                modifier = Modifier
                    .fillMaxWidth()
                    .testId("button_join"),
                type = TypeActionButton.ROUNDED,
                onClick = { onAction(JoinAction.Join(onClose)) }
            )
        }
    }
    // Composed after the form column, so the loader is drawn above it. The keyboard controller may
    // be absent, hence the safe call, and hide is called on every recomposition while loading
    // stays true.
    if (state.loading) {
        val keyboard = LocalSoftwareKeyboardController.current
        keyboard?.hide()
        Loading()
    }

    // The dialog stays visible while serviceError is non-null. Dismissing only sends DismissError,
    // so it closes once the new state clears the error.
    state.serviceError?.let {
        ErrorDialog(error = it, onDismissRequested = { onAction(JoinAction.DismissError) })
    }
    if (state.showLogged) {
        // Runs during composition, so it repeats on every recomposition while showLogged is true.
        // It hands the form's name and email to the confirmation view model that the dialog below
        // receives.
        enrollmentConfirmationViewModel.setNameEmail(state.name, state.email)
        // Going to the account sends GoToProfile with onClose, the same way Join does.
        EnrollmentConfirmationDialog(
            viewModel = enrollmentConfirmationViewModel,
            goToAccount = { onAction(JoinAction.GoToProfile(onClose)) }
        )
    }
}

/**
 * The loading flag goes to ContentWithLoader together with a content block. The block shows a
 * heading followed by one row per benefit, each with a green check icon and its bold title.
 */
@Composable
fun JoinMemberBenefitsComponent(
    loading: Boolean,
    items: List<EnrollBenefit>
) {
    ContentWithLoader(
        loading = loading,
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The heading's string resource takes one format argument, which is filled with
                // the text of another label passed as a one-element spread array.
                Label(
                    label = R.string.appRewardsBecomeRadissonRewards,
                    style = RadissonHotelTheme.typography.h7.bold,
                    args = *arrayOf(label(R.string.appBecomeRadissonRewardsDiscount))
                )
                // onEach is used only for its side effect of composing one row per item. An empty
                // list leaves only the heading.
                items.onEach {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.check_green_thin_30),
                            contentDescription = "Content",
                            modifier = Modifier.size(24.dp),
                            tint = RadissonHotelTheme.colors.loyaltyForeground
                        )
                        Spacer(Modifier.size(10.dp))
                        Text(
                            text = it.title,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    )
}

/**
 * Draws two password fields around an animated requirements checklist. Every edit calls
 * onPasswordChange with both current values, so changing one field also resubmits the other
 * unchanged. Three BringIntoViewRequesters let focus on either field, or the checklist appearing,
 * scroll the right element into view. The default placeholders can be overridden, and both error
 * arguments are string resource ids that may be null.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
fun JoinPasswordComponent(
    password: String,
    @StringRes
    passwordPlaceholder: Int = R.string.ppPassword,
    repeatPassword: String,
    @StringRes
    newPasswordPlaceholder: Int = R.string.rwPasswordRepeat,
    passwordVerification: JoinPasswordVerification,
    @StringRes
    passwordError: Int? = null,
    @StringRes
    passwordRepeatError: Int? = null,
    onPasswordValidation: (Boolean) -> Unit,
    onRepeatPasswordValidation: (Boolean) -> Unit,
    onPasswordChange: (String, String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val firstPasswordRequester = remember { BringIntoViewRequester() }
    val requirementsRequester = remember { BringIntoViewRequester() }
    val repeatPasswordRequester = remember { BringIntoViewRequester() }
    // Resolved from Koin on composition. Every JoinPasswordVerification call below takes it,
    // including shouldShow, which controls the checklist.
    val labelManager: LabelManager = koinInject()
    // IME Next moves focus down and also reports false explicitly through onPasswordValidation,
    // beside the report the focus change itself triggers.
    InputPasswordField(
        value = password,
        modifier = Modifier
            .testId("PasswordEditText")
            .bringIntoViewRequester(firstPasswordRequester)
            .onFocusChanged {
                if (it.isFocused) {
                    coroutineScope.launch {
                        // Reveal the requirements list when it is shown, otherwise the field itself
                        if (passwordVerification.shouldShow(labelManager)) {
                            requirementsRequester.bringIntoView()
                        } else {
                            firstPasswordRequester.bringIntoView()
                        }
                    }
                }
                // Reported on both focus gain and loss, after any scroll has been launched.
                onPasswordValidation(it.isFocused)
            },
        placeholder = passwordPlaceholder,
        error = passwordError,
        onValueChange = {
            onPasswordChange(it, repeatPassword)
        },
        keyboardOptions = KeyboardActions(onNext = {
            focusManager.moveFocus(FocusDirection.Down)
            onPasswordValidation(false)
        }),
    )
    // visible is recomputed from shouldShow(labelManager) on each recomposition. Expanding and
    // shrinking vertically, rather than only fading, moves the repeat field smoothly as the list
    // appears and disappears.
    AnimatedVisibility(
        visible = passwordVerification.shouldShow(labelManager),
        enter = fadeIn().plus(expandVertically()),
        exit = fadeOut().plus(shrinkVertically()),
    ) {
        // Registered with requirementsRequester, so both the first field's focus handler and the
        // effect below scroll to this column rather than to the field.
        Column(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .bringIntoViewRequester(requirementsRequester),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.size(4.dp))
            Label(
                label = com.fenleren.hotels.R.string.rwValidationMustContain,
                style = RadissonHotelTheme.typography.body2.bold
            )
            // Five rule rows, each re-evaluated from passwordVerification on recomposition. A rule
            // that passes shows a green check, and one that fails shows a red alert.
            JoinPasswordCheckComponent(
                label = com.fenleren.hotels.R.string.rwValidationBetween,
                isValid = passwordVerification.lengthValidation(labelManager)
            )
            JoinPasswordCheckComponent(
                label = com.fenleren.hotels.R.string.rwValidationDigit,
                isValid = passwordVerification.digitValidation(labelManager)
            )
            JoinPasswordCheckComponent(
                label = com.fenleren.hotels.R.string.rwValidationUppercase,
                isValid = passwordVerification.uppercaseValidation(labelManager)
            )
            JoinPasswordCheckComponent(
                label = com.fenleren.hotels.R.string.rwValidationLowercase,
                isValid = passwordVerification.lowercaseValidation(labelManager)
            )
            JoinPasswordCheckComponent(
                label = com.fenleren.hotels.R.string.rwValidationSpecialCharacter,
                isValid = passwordVerification.specialCharacterValidation(labelManager)
            )
        }
        // Keyed on shouldShow and the transition state, so the effect reruns when the enter
        // animation settles at Visible. The scroll then targets the fully expanded column.
        LaunchedEffect(passwordVerification.shouldShow(labelManager), transition.currentState) {
            // Scroll the requirements into view once they are fully shown
            if (passwordVerification.shouldShow(labelManager) && transition.currentState == EnterExitState.Visible) {
                requirementsRequester.bringIntoView()
            }
        }
    }

    // onValueChange pairs the current password with the new repeat text. IME Next clears focus
    // altogether instead of moving on, which ends the keyboard chain through the form.
    InputPasswordField(
        value = repeatPassword,
        placeholder = newPasswordPlaceholder,
        error = passwordRepeatError,
        onValueChange = { onPasswordChange(password, it) },
        modifier = Modifier
            .testId("PasswordConfirmEditText")
            .bringIntoViewRequester(repeatPasswordRequester)
            .onFocusChanged {
                // Only gaining focus scrolls, and it scrolls this field itself rather than the
                // checklist.
                if (it.isFocused) {
                    coroutineScope.launch {
                        repeatPasswordRequester.bringIntoView()
                    }
                }
                onRepeatPasswordValidation(it.isFocused)
            },
        keyboardOptions = KeyboardActions(onNext = {
            focusManager.clearFocus()
            onRepeatPasswordValidation(false)
        }),
    )
}

/**
 * label is a string resource id drawn through Label. isValid selects only the icon, and the text
 * style is the same for both outcomes. The caller's modifier comes first, and 4 dp of vertical
 * padding is applied after it.
 */
@Composable
fun JoinPasswordCheckComponent(modifier: Modifier = Modifier, label: Int, isValid: Boolean) {
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = if (isValid) {
                painterResource(R.drawable.check_green_circle)
            } else {
                painterResource(R.drawable.alert_red_circle)
            },
            contentDescription = "",
            modifier = Modifier
                .size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Label(
            label = label,
            style = RadissonHotelTheme.typography.body2.gunmetal
        )
    }
}

@Preview
@Composable
private fun JoinComponentPreview() {
}
