/*
 * Renders the consent checkboxes on the checkout screen. The public composable reads state from
 * two view models and turns it into plain values and callbacks. It passes these to a private
 * stateless composable, which lays the checkboxes out in a fixed order and hides some behind
 * booking, data and feature-flag conditions. Each helper fills a text template and marks link
 * segments whose taps go back to view-model callbacks. The loading indicator is composed after the
 * checkbox column whenever the checkbox state reports loading.
 */
package com.fenleren.hotels.checkout.checkboxes_module.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.compose.common.LinkTextModel
import com.fenleren.hotels.compose.common.RadissonCheckboxComponent
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.label

/**
 * Stateful entry point that recomposes whenever the China flag, the checkbox state or the loaded
 * checkbox data changes, and forwards view-model methods as the link callbacks.
 */
@Composable
fun CheckoutCheckboxesComponent(
    checkoutCheckboxesViewModel: CheckoutCheckboxesViewModel,
    stateViewModel: CheckoutStateViewModel
) {
    val bookingInChina by checkoutCheckboxesViewModel.isInChina.collectAsState()
    // This LiveData value is null until it first emits, so each field read from it below falls
    // back to a default that hides its checkbox.
    val checkoutCheckboxesDataLoadState by stateViewModel.checkboxesData.observeAsState()
    val checkboxesState by checkoutCheckboxesViewModel.state.collectAsState()
    // A newsletter is shown only when its consent flag and isBookingForMySelf are both true. For
    // example, showRadissonConsent true with isBookingForMySelf false hides it, and so does data
    // that has not loaded yet.
    CheckoutCheckboxesComponent(
        checkboxesState.rateDetailsCheckbox,
        checkboxesState.personalDataCheckbox,
        checkboxesState.chinaCrossBorderDataTransferCheckbox,
        checkboxesState.chinaSensitiveDataCheckbox,
        checkboxesState.radissonNewsletterCheckbox,
        checkboxesState.otherNewsletterCheckbox,
        checkboxesState.mitOptionalCheckbox,
        bookingInChina,
        checkoutCheckboxesDataLoadState?.hotelGdprCode ?: "",
        (checkoutCheckboxesDataLoadState?.showRadissonConsent == true) && (checkoutCheckboxesDataLoadState?.isBookingForMySelf == true),
        (checkoutCheckboxesDataLoadState?.showOtherConsent == true) && (checkoutCheckboxesDataLoadState?.isBookingForMySelf == true),
        checkboxesState.loading,
        checkoutCheckboxesDataLoadState?.mitConsentMandatory ?: false,
        checkoutCheckboxesDataLoadState?.mitConsentOptional ?: false,
        checkoutCheckboxesViewModel::navigateToPolicyDialog,
        openRateConditions = {
            checkoutCheckboxesDataLoadState?.let {
                // Runs only once the checkbox data has loaded; before that, tapping the rate
                // details link does nothing.
                checkoutCheckboxesViewModel.openRateConditions(it.rateConditions)
            }
        },
        onNewsletterLinkClick = checkoutCheckboxesViewModel::openGdprInWebview
    )
}

/**
 * Stateless layout that can be previewed or tested with plain values. Rate details and personal
 * data are always shown, while each of the remaining checkboxes depends on its own flag.
 */
@Composable
private fun CheckoutCheckboxesComponent(
    rateDetailsCheckbox: CheckboxComponentState,
    personalDataCheckbox: CheckboxComponentState,
    chinaCrossBorderDataTransferCheckbox: CheckboxComponentState,
    chinaSensitiveDataCheckbox: CheckboxComponentState,
    radissonNewsletterCheckbox: CheckboxComponentState,
    otherNewsletterCheckbox: CheckboxComponentState,
    mitOptionalCheckbox: CheckboxComponentState,
    showChinaCheckboxes: Boolean,
    otherNewsletterHotelCode: String,
    showRadissonNewsletter: Boolean,
    showOtherNewsletter: Boolean,
    showIsLoading: Boolean,
    showMitMandatory: Boolean,
    showMitOptional: Boolean,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit,
    openRateConditions: () -> Unit,
    onNewsletterLinkClick: (url: String, linkText: String) -> Unit
) {
    Column {
        Column(
            modifier = Modifier
                .padding(16.dp, 16.dp)
                .fillMaxWidth()
        ) {
            RateDetailsCheckbox(
                rateDetailsCheckbox,
                openPrivacyPolicyDialog,
                openRateConditions
            )
            PersonalDataCheckbox(
                personalDataCheckbox,
                openPrivacyPolicyDialog
            )
            // The two China checkboxes are shown or hidden together.
            if (showChinaCheckboxes) {
                CrossBorderPolicyCheckbox(chinaCrossBorderDataTransferCheckbox, openPrivacyPolicyDialog)
                SensitiveInformationCheckbox(chinaSensitiveDataCheckbox)
            }
            if (showRadissonNewsletter) RadissonNewsletterCheckbox(radissonNewsletterCheckbox, onNewsletterLinkClick)
            // The hotel code is placed into the label texts, the link and the test id. A missing
            // code arrives here as an empty string, which hides this checkbox.
            if (showOtherNewsletter && otherNewsletterHotelCode.isNotEmpty()) {
                OtherNewsletterCheckbox(otherNewsletterCheckbox, onNewsletterLinkClick, otherNewsletterHotelCode)
            }
            // Both the data flag and the global payments feature flag must be on, and the same
            // rule applies to the mandatory notice below.
            if (showMitOptional && FeatureFlags.PAYMENTS_PHASE_2_MIT) {
                RadissonCheckboxComponent(
                    mitOptionalCheckbox,
                    label(R.string.chOptionalMit)
                )
            }
            // When mandatory, the MIT consent is plain informational text rather than a checkbox,
            // so the user has nothing to tick.
            if (showMitMandatory && FeatureFlags.PAYMENTS_PHASE_2_MIT) {
                Text(
                    text = label(R.string.chMandatoryMit),
                    color = RadissonHotelTheme.colors.gray_label_style,
                    style = RadissonHotelTheme.typography.checkboxText
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = RadissonHotelTheme.colors.gray_divider.copy(alpha = 0.5f)
        )
    }
    // Placed outside the inner Column, so Loading is emitted into whatever layout calls this
    // composable rather than being stacked under the divider.
    if (showIsLoading) {
        Loading()
    }
}

@Composable
private fun RateDetailsCheckbox(
    rateDetailsCheckbox: CheckboxComponentState,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit,
    openRateConditions: () -> Unit
) {
    // The two link labels are filled into the sentence template and also passed as link texts, so
    // the clickable segments match the words shown in the sentence.
    RadissonCheckboxComponent(
        checkboxComponentState = rateDetailsCheckbox,
        checkBoxText = label(
            R.string.chIHaveReadRateDetailsAndTerms,
            label(R.string.chRateDetails),
            label(R.string.chTermsOfSale)
        ),
        modifier = Modifier.testId("RateDetailsCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(label(R.string.chRateDetails), openRateConditions),
            LinkTextModel(label(R.string.chTermsOfSale)) {
                // Terms of sale opens the shared policy dialog, while rate details uses the
                // separate rate-conditions callback.
                openPrivacyPolicyDialog(TypePolicy.TERMS_OF_SALE)
            }
        )
    )
}

@Composable
private fun PersonalDataCheckbox(
    personalDataCheckbox: CheckboxComponentState,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit
) {
    RadissonCheckboxComponent(
        checkboxComponentState = personalDataCheckbox,
        checkBoxText = label(
            R.string.rwAgreePrivacyPolicy,
            label(R.string.appChPrivacyPolicy)
        ),
        modifier = Modifier.testId("PersonalDataCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(label(R.string.appChPrivacyPolicy)) {
                // The personal data link and the China cross-border link below both open the same
                // PRIVACY_POLICY dialog.
                openPrivacyPolicyDialog(TypePolicy.PRIVACY_POLICY)
            }
        )
    )
}

@Composable
private fun CrossBorderPolicyCheckbox(
    chinaCrossBorderDataTransferCheckbox: CheckboxComponentState,
    openPrivacyPolicyDialog: (TypePolicy) -> Unit
) {
    RadissonCheckboxComponent(
        checkboxComponentState = chinaCrossBorderDataTransferCheckbox,
        checkBoxText = label(
            R.string.chIAgreeTransferMyPersonalInformation,
            label(R.string.chGdprPrivacyPolicyLink)
        ),
        modifier = Modifier.testId("CrossBorderPolicyCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(label(R.string.chGdprPrivacyPolicyLink)) {
                openPrivacyPolicyDialog(TypePolicy.PRIVACY_POLICY)
            }
        )
    )
}

@Composable
private fun SensitiveInformationCheckbox(
    chinaSensitiveDataCheckbox: CheckboxComponentState
) {
    // Has no clickable links, so only the ticked state matters.
    RadissonCheckboxComponent(
        checkboxComponentState = chinaSensitiveDataCheckbox,
        checkBoxText = label(R.string.chIAgreeProcessPersonalInformation),
        modifier = Modifier.testId("SensitiveInformationCheckbox")
    )
}

@Composable
private fun OtherNewsletterCheckbox(
    otherNewsletterCheckbox: CheckboxComponentState,
    onNewsletterLinkClick: (String, String) -> Unit,
    otherNewsletterHotelCode: String
) {
    // All three strings replace the {brand} placeholder with the hotel code. The link text and the
    // URL also go through label, while the sentence template is passed to label together with
    // linkText so the link words are filled into it.
    val linkText = label(stringResource(R.string.chCommercialMessagesTextLink).replace("{brand}", otherNewsletterHotelCode))
    val link = label(stringResource(R.string.chCommercialMessagesLink).replace("{brand}", otherNewsletterHotelCode))
    val text = stringResource(R.string.chCommercialMessagesText).replace("{brand}", otherNewsletterHotelCode)

    RadissonCheckboxComponent(
        checkboxComponentState = otherNewsletterCheckbox,
        checkBoxText = label(text, linkText),
        modifier = Modifier.testId("OtherNewsletterCheckbox-$otherNewsletterHotelCode"),
        clickableLinkTexts = listOf(
            LinkTextModel(linkText) {
                // The tap handler receives both the URL and its visible text, which the view
                // model's webview opener takes as its two arguments.
                onNewsletterLinkClick(link, linkText)
            }
        )
    )
}

@Composable
private fun RadissonNewsletterCheckbox(
    radissonNewsletterCheckbox: CheckboxComponentState,
    onNewsletterLinkClick: (String, String) -> Unit
) {
    // Built the same way as the other newsletter checkbox, but with the generic brand code in
    // place of the hotel code and a fixed test id.
    val linkText = label(stringResource(R.string.chCommercialMessagesTextLink).replace("{brand}", BrandType.GENERIC.code))
    val link = label(stringResource(R.string.chCommercialMessagesLink).replace("{brand}", BrandType.GENERIC.code))
    val text = stringResource(R.string.chCommercialMessagesText).replace("{brand}", BrandType.GENERIC.code)

    RadissonCheckboxComponent(
        checkboxComponentState = radissonNewsletterCheckbox,
        checkBoxText = label(text, linkText),
        modifier = Modifier.testId("RadissonNewsletterCheckbox"),
        clickableLinkTexts = listOf(
            LinkTextModel(linkText) {
                onNewsletterLinkClick(link, linkText)
            }
        )
    )
}
