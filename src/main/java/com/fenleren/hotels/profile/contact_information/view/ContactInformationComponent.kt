/*
 * Renders an editable contact-information form (phone, street, number, postal code, city, optional
 * region and country) from a ContactInformationState and reports user actions as
 * ContactInformationUIEvent values. The stateful overload collects the view model's state and
 * passes it, with the view model's event handler, to the stateless overload. Edits go into a local
 * currentData copy seeded from state.storedData. Save sends that copy, while back and toolbar
 * navigation go through attemptNavigation, which either leaves at once or holds the navigation for
 * a discard-changes dialog. Error, loading, finish and MFA dialogs are driven by state flags and
 * are drawn after the form.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenleren.hotels.common.composables.DiscardChangesConfirmationDialog
import com.fenleren.hotels.common.composables.ProfileDomainErrorDialog
import com.fenleren.hotels.common.domain.appendNotSpecifiedState
import com.fenleren.hotels.compose.common.OutlineDropdownField
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.designsystem.components.small.IconText
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.PhoneInput
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation
import com.fenleren.hotels.profile.contact_information.viewmodel.ContactInformationViewModel
import com.fenleren.hotels.profile.myprofile.domain.hasNumber
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.R

import org.koin.compose.koinInject

@Composable
fun ContactInformationComponent(
    viewModel: ContactInformationViewModel,
    onBack: () -> Unit
) {
    // collectAsState recomposes the stateless overload each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    ContactInformationComponent(state, viewModel::onUIEvent) { onBack() }
}

@Composable
fun ContactInformationComponent(
    state: ContactInformationState,
    event: (ContactInformationUIEvent) -> Unit,
    goBack: () -> Unit,
) {
    // Holds the navigation deferred by attemptNavigation. A non-null value shows the discard
    // dialog, and null hides it.
    var navigationAttempt by remember { mutableStateOf<(() -> Unit)?>(null) }
    val labelManager: LabelManager = koinInject()

    // Used while storedData is still null. Because no currentData is passed, haveSameInfo returns
    // false, so back always opens the discard dialog here instead of leaving.
    BackHandler {
        attemptNavigation(state, goBack) { navigationAttempt = it }
    }
    // Seeded once, with no key, from the first storedData, which may be null. The effect below
    // then overwrites it with every edit, and the value is sent with DisableMFA.
    var originalData by remember {
        mutableStateOf(state.storedData)
    }
    // The form exists only once storedData is non-null. Before that, only the overlays further
    // down can appear.
    state.storedData?.let { storedData ->
        var currentData by remember {
            // remember has no key, so this copy is seeded from the first non-null storedData and
            // is not reset when storedData later changes. All edits replace it through copy().
            mutableStateOf<ContactInformation>(state.storedData)
        }

        // Runs on each new currentData, so originalData always mirrors the latest edited copy
        // rather than the stored one.
        LaunchedEffect(currentData) {
            originalData = currentData
        }
        // Composed after the outer handler, so it takes precedence while the form is shown and
        // compares the edited copy against storedData.
        BackHandler {
            attemptNavigation(state, goBack, currentData) { navigationAttempt = it }
        }

        Column {
            val scrollState = rememberScrollState()
            CollapsingToolbarScaffoldTitle(
                label = R.string.ppContactInformation,
                navigationResId = R.drawable.ic_back_circle,
                onClickNavigation = { attemptNavigation(state, goBack, currentData) { navigationAttempt = it } },
                modifier = Modifier.fillMaxSize(),
                action = { Label(R.string.Save) },
                onClickAction = {
                    event(ContactInformationUIEvent.OnSave(currentData))
                },
                content = {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .verticalScroll(scrollState)
                            .background(color_light_gray_two)
                    ) {
                        // The description and its spacer appear only when the label resolves to a
                        // non-empty string.
                        label(R.string.ppContactInformationDescription)
                            .takeIf { it.isNotEmpty() }?.let {
                                Text(
                                    text = it,
                                    style = RadissonHotelTheme.typography.subtitle1.black,
                                    modifier = Modifier.padding(16.dp)
                                )
                                Spacer(Modifier.size(16.dp))
                            }
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(color_white)
                                .padding(16.dp, 36.dp)
                                .imePadding()
                        ) {
                            // Tracks whether the phone input has focus. The consent and
                            // verification hints below depend on it.
                            var paddingFocus by remember {
                                mutableStateOf(false)
                            }

                            // With no telephone set, the field starts from Telephone("", "US").
                            // Each change writes the new telephone into currentData.
                            PhoneInput(
                                currentData.telephone ?: Telephone("", "US"),
                                null,
                                modifier = Modifier.onFocusChanged { paddingFocus = it.isFocused }
                            ) {
                                currentData = currentData.copy(telephone = it)
                            }

                            // The consent hint appears only while the phone field is focused and
                            // the stored data has no number.
                            if (!state.storedData.telephone.hasNumber && paddingFocus) {
                                Spacer(Modifier.size(8.dp))
                                Label(
                                    R.string.appRewardsConsentWhatsapp,
                                    style = RadissonHotelTheme.typography.body4
                                )
                            }
                            // Only for MFA-enabled profiles that already have a stored number. The
                            // verified badge needs the edited telephone to equal the stored one by
                            // full equality, not just by number, and the stored phone to be
                            // verified. Otherwise the phone-changed note is shown, but only while
                            // the field is focused.
                            if (state.storedData.multifactor && state.storedData.telephone.hasNumber) {
                                if (currentData.telephone == state.storedData.telephone && state.storedData.phoneVerified) {
                                    Spacer(Modifier.size(8.dp))
                                    IconText(
                                        R.string.pa2stepsVerifiedDescription,
                                        R.string.pa2stepsVerified,
                                        R.drawable.ic_approve_tick_24,
                                        DesignSystemTheme.typography.body,
                                        DesignSystemTheme.colors.onSurface,
                                        DesignSystemTheme.colors.success
                                    )
                                } else if (paddingFocus) {
                                    Spacer(Modifier.size(8.dp))
                                    Label(
                                        R.string.pa2stepsPhoneChangedDescription,
                                        style = RadissonHotelTheme.typography.body2.gunmetal
                                    )
                                }
                            }
                            Spacer(Modifier.size(16.dp))
                            // Null fields display as "", and any edit stores the typed string.
                            // Clearing a field that was null therefore leaves "" instead of null,
                            // which haveSameInfo counts as a change.
                            OutlineInputField(
                                currentData.streetName ?: "",
                                R.string.ppStreetName,
                                onValueChange = { currentData = currentData.copy(streetName = it) },
                                placeholder = R.string.appCoStreetNamePlaceholder
                            )
                            Spacer(Modifier.size(24.dp))
                            // Uses a numeric keyboard and moves focus onward through the Next IME
                            // action.
                            OutlineInputField(
                                currentData.streetNumber ?: "",
                                R.string.ppStreetNumber,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Next
                                ),
                                onValueChange = { currentData = currentData.copy(streetNumber = it) },
                                placeholder = R.string.appCoStreetNunmberPlaceholder
                            )
                            Spacer(Modifier.size(24.dp))
                            OutlineInputField(
                                currentData.postalCode ?: "",
                                R.string.ppPostalCode,
                                onValueChange = { currentData = currentData.copy(postalCode = it) },
                                placeholder = R.string.appCoPostalCodePlaceholder
                            )
                            Spacer(Modifier.size(24.dp))
                            OutlineInputField(
                                currentData.city ?: "",
                                R.string.ppCity,
                                onValueChange = { currentData = currentData.copy(city = it) },
                                placeholder = R.string.appCoCityPlaceholder
                            )
                            // Shown only when the selected country has states. The list gets a
                            // not-specified entry appended, and items are labelled through
                            // StateLabelFormatter with the injected LabelManager.
                            if (state.countryStates.isNotEmpty()) {
                                Spacer(Modifier.size(24.dp))
                                OutlineDropdownField(
                                    selectedItem = currentData.countryState,
                                    items = state.countryStates.appendNotSpecifiedState(),
                                    label = R.string.ppRegion,
                                    convertToText = StateLabelFormatter(labelManager),
                                    onItemChanged = { currentData = currentData.copy(countryState = it) },
                                    placeholder = R.string.ppNotSpecified
                                )
                            }
                            Spacer(Modifier.size(24.dp))
                            // Picking a country clears countryState, since the old region belongs
                            // to the previous country, and asks the view model for the new
                            // country's states by code. Remembered per event, the lambda still
                            // reads the latest currentData through the delegated state.
                            OutlineDropdownField(
                                selectedItem = currentData.country,
                                items = state.countries,
                                label = R.string.ppCountry,
                                convertToText = { it.name },
                                onItemChanged = remember(event) {
                                    { country ->
                                        currentData = currentData.copy(country = country, countryState = null)
                                        event(ContactInformationUIEvent.OnUpdateStates(country.code))
                                    }
                                }
                            )
                        }
                    }
                }
            )
        }
    }

    // Dismissing the dialog clears the pending navigation. Confirming runs it, and remember(it)
    // rebuilds that callback when a different navigation is pending.
    navigationAttempt?.let {
        DiscardChangesConfirmationDialog(true, remember {
            { navigationAttempt = null }
        }, remember(it) {
            { it() }
        })
    }

    // Dismissing sends OnDismissError. The trailing callback leaves the screen only when nothing
    // was ever loaded, since then there is no form to return to.
    ProfileDomainErrorDialog(
        state.error,
        remember(event) {
            { event(ContactInformationUIEvent.OnDismissError) }
        },
    ) {
        if (state.storedData == null) {
            goBack()
        }
    }

    // Drawn after the form so it covers it while a request runs.
    if (state.loading) {
        Loading()
    }

    // LaunchedEffect(Unit) calls goBack once for as long as finished stays true in composition.
    if (state.finished) {
        LaunchedEffect(Unit) {
            goBack()
        }
    }

    if (state.showEnableMFADialog) {
        EnableMFADialog(
            remember(event) { { event(ContactInformationUIEvent.DismissMFAEnableDialog) } }
        )
    }

    if (state.showDisableMFADialog) {
        DisableMFADialog(
            remember(event) { {
                // Sends originalData, which after the effect above is the latest edited copy.
                event(ContactInformationUIEvent.DisableMFA(originalData))
            } },
            remember(event) {
                { event(ContactInformationUIEvent.DismissMFADisableDialog) }
            }
        )
    }
}

/**
 * Compares the edited data with the stored data. When they match, it navigates at once; otherwise
 * it hands the target to navigationAttempt, which stores it and opens the discard dialog. For
 * example, if stored city "Oslo" was edited to "Bergen", the dialog appears. With currentData left
 * at its null default, the dialog always appears.
 */
private fun attemptNavigation(
    state: ContactInformationState,
    navigationTarget: () -> Unit,
    currentData: ContactInformation? = null,
    navigationAttempt: (() -> Unit) -> Unit
) {
    if (currentData.haveSameInfo(state.storedData)) {
        navigationTarget()
    } else {
        navigationAttempt(navigationTarget)
    }
}

@Composable
private fun EnableMFADialog(uiEvent: () -> Unit) {
    // usePlatformDefaultWidth = false together with fillMaxSize lets the surface cover the whole
    // window. Both the dismiss request and the content reuse the same callback.
    Dialog(
        onDismissRequest = uiEvent,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(Modifier.fillMaxSize()) {
            // EnableMfaDialogContent returns a composable lambda that is invoked at once with ().
            EnableMfaDialogContent(uiEvent)()
        }
    }
}

@Composable
private fun DisableMFADialog(onDisable: () -> Unit, onDismiss: () -> Unit) {
    // Dismissal and the content's dismiss action share onDismiss, while onDisable is passed only
    // to the content.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(Modifier.fillMaxSize()) {
            DisableMfaDialogContent(onDisable, onDismiss)()
        }
    }
}

/**
 * Returns false if either side is null, so a missing copy never counts as unchanged. Country and
 * region are compared by code only, and telephone by number only, with a null telephone or number
 * treated as "". For example, a stored null telephone and an edited Telephone("", "US") count as
 * the same, so merely touching the phone field does not trigger the discard dialog.
 */
fun ContactInformation?.haveSameInfo(other: ContactInformation?): Boolean {
    this ?: return false
    other ?: return false

    return other.city == this.city
            && other.country.code == this.country.code
            && other.countryState?.code == this.countryState?.code
            && other.postalCode == this.postalCode
            && other.streetName == this.streetName
            && other.streetNumber == this.streetNumber
            && (other.telephone?.number ?: "") == (this.telephone?.number ?: "")
}
