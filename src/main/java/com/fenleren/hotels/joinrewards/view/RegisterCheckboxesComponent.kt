/*
 * Renders the consent checkboxes of a rewards registration form in Jetpack Compose. A stateful
 * entry point reads the current state from RegisterCheckboxesViewModel and passes each checkbox's
 * CheckboxComponentState, the loading flag and the view model's navigateToPolicyDialog to a
 * stateless overload. That overload stacks the checkboxes in a column and adds a loading indicator
 * after them. Each checkbox is a RadissonCheckboxComponent whose sentence contains clickable link
 * text. Tapping a link calls the shared callback with the TypePolicy whose dialog should open.
 */
package com.fenleren.hotels.joinrewards.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.compose.common.LinkTextModel
import com.fenleren.hotels.compose.common.RadissonCheckboxComponent
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.labels.presentation.label

@Composable
fun RegisterCheckboxesComponent(
    registerCheckboxesViewModel: RegisterCheckboxesViewModel
) {
    // collectAsState subscribes to the view model's state flow, so each new emission recomposes
    // this function and its children. Reading .value takes the snapshot for this composition pass.
    val checkboxesState = registerCheckboxesViewModel.state.collectAsState().value
    // showRadissonNewsletterCheckBox is not passed here and defaults to false. The newsletter
    // checkbox therefore stays hidden on this path, even though its state is still handed over.
    RegisterCheckboxesComponent(
        personalDataPrivacyPolicyCheckbox = checkboxesState.personalDataPrivacyPolicyCheckbox,
        termsOfConditionsCheckbox = checkboxesState.termsAndConditionsCheckBox,
        radissonNewsletterCheckbox = checkboxesState.radissonNewsletterCheckbox,
        showIsLoading = checkboxesState.loading,
        openPrivacyPolicyDialog = registerCheckboxesViewModel::navigateToPolicyDialog
    )
}

/**
 * Stateless overload. It holds no state of its own and renders only what the caller passes in,
 * which lets it be driven directly with fixed states.
 */
@Composable
fun RegisterCheckboxesComponent(
    personalDataPrivacyPolicyCheckbox: CheckboxComponentState,
    termsOfConditionsCheckbox: CheckboxComponentState,
    radissonNewsletterCheckbox: CheckboxComponentState,
    showIsLoading: Boolean,
    showRadissonNewsletterCheckBox: Boolean = false,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit
) {
    Column {
        // Terms and conditions comes first and the personal data privacy checkbox second. The
        // optional newsletter checkbox follows them in the same full-width column.
        Column(modifier = Modifier.fillMaxWidth()) {
            TermsOfConditionsCheckbox(
                checkboxComponentState = termsOfConditionsCheckbox,
                openTermsAndConditions = openPrivacyPolicyDialog
            )
            PersonalDataPrivacyPolicyCheckbox(
                checkboxComponentState = personalDataPrivacyPolicyCheckbox,
                openPrivacyPolicyDialog = openPrivacyPolicyDialog
            )
            // When the flag is false, radissonNewsletterCheckbox is accepted but never drawn.
            if (showRadissonNewsletterCheckBox) {
                RadissonNewsletterCheckbox(
                    checkboxComponentState = radissonNewsletterCheckbox,
                    openPrivacyPolicyDialog = openPrivacyPolicyDialog
                )
            }
        }
        // Loading is a sibling of the checkbox column inside the outer Column, so it is placed
        // below the checkboxes rather than replacing them.
        if (showIsLoading) {
            Loading()
        }
    }
}

/**
 * One sentence carries two links. Terms of service opens REWARDS_TERMS_CONDITIONS and privacy
 * policy opens PRIVACY_POLICY. Each link's text comes from the same label resource that is passed
 * as a format argument to the sentence.
 */
@Composable
private fun TermsOfServiceAndPrivacyPolicyCheckbox(
    checkboxComponentState: CheckboxComponentState,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit
) {
    RadissonCheckboxComponent(
        checkboxComponentState = checkboxComponentState,
        checkBoxText = label(
            R.string.rwIAgreeTermsOfServiceAndPrivacyPolicy,
            label(R.string.rwTermsOfServiceLink),
            label(R.string.rwPrivacyPolicyLink)
        ),
        modifier = Modifier.testId("TermsOfServiceAndPrivacyPolicyCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(
                text = label(R.string.rwTermsOfServiceLink),
                onClick = { openPrivacyPolicyDialog(TypePolicy.REWARDS_TERMS_CONDITIONS) }
            ),
            LinkTextModel(
                text = label(R.string.rwPrivacyPolicyLink),
                onClick = { openPrivacyPolicyDialog(TypePolicy.PRIVACY_POLICY) }
            )
        ),
        clickableLinkTextSpanStyle = SpanStyle(color = color_black, fontWeight = FontWeight.Medium)
    )
}

/**
 * The sentence is formatted with a single privacy policy link label. That link sends
 * PRIVACY_POLICY to the callback.
 */
@Composable
private fun CrossBorderPolicyCheckbox(
    checkboxComponentState: CheckboxComponentState,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit
) {
    RadissonCheckboxComponent(
        checkboxComponentState = checkboxComponentState,
        checkBoxText = label(
            R.string.rwIAgreeTransferInformation,
            label(R.string.rwAgreeWithPrivacyPolicyLink)
        ),
        modifier = Modifier.testId("CrossBorderPolicyCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(
                text = label(R.string.rwAgreeWithPrivacyPolicyLink),
                onClick = { openPrivacyPolicyDialog(TypePolicy.PRIVACY_POLICY) }
            )
        ),
        clickableLinkTextSpanStyle = SpanStyle(color = color_black, fontWeight = FontWeight.Medium)
    )
}

/**
 * The communications consent sentence embeds the rwPrivacyPolicy label, and tapping that link
 * requests the PRIVACY_POLICY dialog.
 */
@Composable
private fun RadissonNewsletterCheckbox(
    checkboxComponentState: CheckboxComponentState,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit
) {
    RadissonCheckboxComponent(
        checkboxComponentState = checkboxComponentState,
        checkBoxText = label(
            R.string.rwAgreeReceiveCommunications,
            label(R.string.rwPrivacyPolicy)
        ),
        modifier = Modifier.testId("RadissonNewsletterCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(
                text = label(R.string.rwPrivacyPolicy),
                onClick = { openPrivacyPolicyDialog(TypePolicy.PRIVACY_POLICY) }
            )
        ),
        clickableLinkTextSpanStyle = SpanStyle(color = color_black, fontWeight = FontWeight.Medium)
    )
}

/**
 * Same link wiring as the newsletter checkbox, but the sentence comes from rwAgreePrivacyPolicy
 * and the test tag differs. Both open PRIVACY_POLICY.
 */
@Composable
private fun PersonalDataPrivacyPolicyCheckbox(
    checkboxComponentState: CheckboxComponentState,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit
) {
    RadissonCheckboxComponent(
        checkboxComponentState = checkboxComponentState,
        checkBoxText = label(
            R.string.rwAgreePrivacyPolicy,
            label(R.string.rwPrivacyPolicy)
        ),
        modifier = Modifier.testId("PersonalDataPrivacyPolicyCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(
                text = label(R.string.rwPrivacyPolicy),
                onClick = { openPrivacyPolicyDialog(TypePolicy.PRIVACY_POLICY) }
            )
        ),
        clickableLinkTextSpanStyle = SpanStyle(color = color_black, fontWeight = FontWeight.Medium)
    )
}

/**
 * Public checkbox that the stateless overload also uses. Callers can override the error text and
 * checked colors; the defaults are the mandatory-field label and the theme's checkBoxPrimary
 * color.
 */
@Composable
fun TermsOfConditionsCheckbox(
    checkboxComponentState: CheckboxComponentState,
    errorText: String? = label(id = R.string.coThisFieldIsMandatory),
    borderColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    boxColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    openTermsAndConditions: (TypePolicy) -> Unit
) {
    // Passing null for errorText becomes an empty string through orEmpty, so callers can opt out
    // of the mandatory message. This is the only checkbox here that forwards error text and
    // checked colors; the others rely on RadissonCheckboxComponent's own defaults.
    RadissonCheckboxComponent(
        checkboxComponentState = checkboxComponentState,
        checkBoxText = label(
            R.string.rwAgreeTermsAndConditions,
            label(R.string.rwTermsAndConditions)
        ),
        modifier = Modifier.testId("TermsOfConditionsCheckbox"),
        errorText = errorText.orEmpty(),
        clickableLinkTexts = listOf(
            LinkTextModel(
                text = label(R.string.rwTermsAndConditions),
                onClick = { openTermsAndConditions(TypePolicy.REWARDS_TERMS_CONDITIONS) }
            )
        ),
        clickableLinkTextSpanStyle = SpanStyle(color = color_black, fontWeight = FontWeight.Medium),
        borderColorChecked = borderColorChecked,
        boxColorChecked = boxColorChecked
    )
}
