/*
 * Renders the screen for editing personal data from a PersonalDataState and asks for confirmation
 * before leaving with unsaved edits. The first overload collects the view model's state flow and
 * passes its methods down as callbacks. The second keeps a local editable copy, currentInfo,
 * seeded from state.storedData; every field writes to it through copy, and the toolbar action
 * sends it to onSave. Back presses and the toolbar back button go through attemptNavigation, which
 * either runs goBack at once or parks it in navigationAttempt, and that makes the discard dialog
 * appear. The error dialog, the loading overlay and the exit after a save follow state.error,
 * state.isLoading and state.isUpdated.
 */
package com.fenleren.hotels.profile.personal_data.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DiscardChangesConfirmationDialog
import com.fenleren.hotels.common.composables.ProfileDomainErrorDialog
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.appendNotSpecified
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.compose.common.IconWithTooltip
import com.fenleren.hotels.compose.common.OutlineDatePickerField
import com.fenleren.hotels.compose.common.OutlineDropdownField
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_gray_label_style
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.personal_data.domain.PersonalData
import com.fenleren.hotels.profile.personal_data.domain.haveSameInfo
import com.fenleren.hotels.profile.personal_data.viewmodel.PersonalDataViewModel
import org.koin.compose.koinInject

/**
 * Bold, uppercase, rusty-red save label with a UI test tag, kept as a composable lambda value so
 * it can be passed wherever a slot is expected.
 */
internal val Save: @Composable () -> Unit = {
    Label(
        R.string.appRewardsSave,
        modifier = Modifier.testId("PersonalInformationSaveButton"),
        style = RadissonHotelTheme.typography.body1.bold.rustyRed,
        uppercase = true
    )
}

/**
 * Stateful entry point that binds the stateless overload below to a PersonalDataViewModel.
 */
@Composable
fun PersonalDataComponent(viewModel: PersonalDataViewModel, onBack: () -> Unit) {
    // collectAsState turns the StateFlow into Compose state, so every emitted PersonalDataState
    // recomposes the screen.
    val state by viewModel.state.collectAsState()
    PersonalDataComponent(
        state,
        viewModel::navigateToWebView,
        viewModel::save,
        viewModel::dismissErrors,
        onBack
    )
}

/**
 * Takes only state and callbacks, so this overload can be driven without a view model.
 */
@Composable
fun PersonalDataComponent(
    state: PersonalDataState,
    navigateToWebView: (String) -> Unit,
    onSave: (PersonalData) -> Unit,
    onDismissError: () -> Unit,
    goBack: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val titleList = TreatmentTitle.entries
    // Holds the navigation waiting for confirmation. A non-null value shows the discard dialog,
    // and remember keeps it across recompositions.
    val navigationAttempt = remember { mutableStateOf<(() -> Unit)?>(null) }
    val labelManager = koinInject<LabelManager>()
    // Covers the time before storedData exists. It passes null as the current data and leaves the
    // decision to haveSameInfo. Once the form is composed, the inner handler registered later
    // takes priority, because Compose sends back presses to the most recently added enabled
    // handler.
    BackHandler {
        attemptNavigation(goBack, state, navigationAttempt, null)
    }
    state.storedData?.let { storedData ->
        val currentInfo = remember { mutableStateOf(storedData) }
        BackHandler {
            attemptNavigation(goBack, state, navigationAttempt, currentInfo.value)
        }
        val scrollState = rememberScrollState()
        // The Save action sends currentInfo with a null dateOfBirth replaced by an empty string,
        // so the service always receives a non-null date field.
        CollapsingToolbarScaffoldTitle(
            label = R.string.ppMyDetails,
            navigationResId = R.drawable.ic_back_circle,
            onClickNavigation = {
                attemptNavigation(goBack, state, navigationAttempt, currentInfo.value)
            },
            action = {
                Text(text = label(R.string.ppSave))
            },
            onClickAction = {
                val currentInfoValue = currentInfo.value
                onSave(
                    currentInfoValue.copy(
                        dateOfBirth = currentInfo.value.dateOfBirth ?: ""
                    )
                )
            },
            modifier = Modifier.fillMaxSize()
        ) {
            // Scrollable gray background that holds the optional description above the white form
            // card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .background(color_light_gray_two)
            ) {
                // Formats the description label with the current first name as its argument.
                val description = label(
                    id = R.string.ppMyDetailsDescription,
                    args = *arrayOf(currentInfo.value.name)
                )
                // An empty label string means there is no description to show, so both the text
                // and its 16dp spacer are skipped.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testId("PersonalInformationDescriptionText"),
                        style = RadissonHotelTheme.typography.subtitle1.gunmetal
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color_white)
                        .padding(horizontal = 16.dp, vertical = 36.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // First and last name are shown read-only. No field on this screen edits
                        // them, and the tooltip next to them points the user to the contact center
                        // instead.
                        Text(
                            text = "${currentInfo.value.name} ${currentInfo.value.lastName}",
                            modifier = Modifier.testId("PersonalInformationNameText"),
                            style = RadissonHotelTheme.typography.h6.bold
                        )
                        Spacer(modifier = Modifier.size(10.dp))
                        IconWithTooltip(
                            image = R.drawable.ic_information,
                            modifier = Modifier.testId("PersonalInformationIconTooltip"),
                            content = {
                                val tooltipMessage = label(
                                    id = R.string.ppMyDetailsNoEditInfo,
                                    args = *arrayOf(label(R.string.ppContactCenter))
                                )
                                val toolTipWithUrl = annotatedLabel(
                                    text = tooltipMessage,
                                    subText = label(R.string.ppContactCenter),
                                    targetStyle = SpanStyle(fontWeight = FontWeight.Bold)
                                )
                                Text(
                                    text = toolTipWithUrl,
                                    modifier = Modifier.clickable {
                                        // The tooltip link resolves its URL from the
                                        // ppMyDetailsNoEditUrl label at tap time and opens it
                                        // through the navigateToWebView callback.
                                        navigateToWebView(
                                            labelManager.getLabel(resourceId = R.string.ppMyDetailsNoEditUrl)
                                        )
                                    },
                                    style = RadissonHotelTheme.typography.body3
                                )
                            }
                        )
                    }
                    Spacer(modifier = Modifier.size(22.dp))
                    // Offers every TreatmentTitle entry and shows each one through its label id. A
                    // null selection is ignored, so a title that has been chosen cannot be
                    // cleared. The other dropdowns follow the same rule.
                    OutlineDropdownField(
                        selectedItem = currentInfo.value.title,
                        items = titleList,
                        label = R.string.ppBookingFor,
                        modifier = Modifier.testId("PersonalTitleDropDown"),
                        placeholder = R.string.ppTitlePlaceHolder,
                        convertToText = { labelManager.getLabel(it.labelId) },
                        onItemChanged = {
                            if (it != null) currentInfo.value = currentInfo.value.copy(title = it)
                        }
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // Gender options come from the catalog. When the catalog failed to load the
                    // list is empty, and the field shows its "not specified" placeholder unless a
                    // gender is already set.
                    OutlineDropdownField(
                        selectedItem = currentInfo.value.gender,
                        items = state.catalog?.gender.orEmpty(),
                        label = R.string.ppGenderField,
                        modifier = Modifier.testId("PersonalGenderDropDown"),
                        placeholder = R.string.ppNotSpecified,
                        convertToText = CatalogProfileItem::text,
                        onItemChanged = {
                            if (it != null) currentInfo.value = currentInfo.value.copy(gender = it)
                        }
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // Whatever value the picker reports is stored in dateOfBirth as given. The
                    // Save action later turns a null date into an empty string.
                    OutlineDatePickerField(
                        selectedDate = currentInfo.value.dateOfBirth,
                        minDate = true,
                        modifier = Modifier.testId("PersonalBirthDatePicker"),
                        onDateSelected = {
                            currentInfo.value =
                                currentInfo.value.copy(dateOfBirth = it)
                        }
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // initialValue only seeds the input, and each keystroke is copied into
                    // placeOfBirth. A null place of birth starts as an empty field.
                    OutlineInputField(
                        initialValue = currentInfo.value.placeOfBirth ?: "",
                        label = R.string.ppBirthPlace,
                        modifier = Modifier.testId("PersonalPlaceBirthEditText"),
                        onTextChanged = { currentInfo.value = currentInfo.value.copy(placeOfBirth = it) },
                        clearIcon = {
                            if (currentInfo.value.placeOfBirth.isNullOrEmpty().not()) {
                                Icon(
                                    painterResource(R.drawable.ic_close_circle),
                                    "delete",
                                    Modifier
                                        .size(16.dp)
                                        .clickable {
                                            // Clearing sets placeOfBirth to an empty string, not
                                            // null. It also hides the clear icon, because the icon
                                            // is only shown for a non-empty value.
                                            currentInfo.value =
                                                currentInfo.value.copy(placeOfBirth = "")
                                        },
                                    tint = color_gray_label_style
                                )
                            }
                        },
                        keyboardActions = KeyboardActions(
                            onNext = { focusManager.clearFocus(true) }
                        )
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // Languages are re-sorted by name on each recomposition. The stored language
                    // is matched by code in the view model, so it may be null if the profile's
                    // code is not in the list.
                    OutlineDropdownField(
                        selectedItem = currentInfo.value.language,
                        items = state.languages.sortedBy { it.name },
                        modifier = Modifier.testId("PersonalLanguageDropDown"),
                        label = R.string.ppLanguage,
                        convertToText = LoyaltyLanguage::name,
                        onItemChanged = {
                            if (it != null) currentInfo.value = currentInfo.value.copy(language = it)
                        }
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // appendNotSpecified adds an extra entry to the children catalog. Each entry
                    // is shown through its label resource when textResId is set, and otherwise
                    // through its plain text.
                    OutlineDropdownField(
                        selectedItem = currentInfo.value.children,
                        items = state.catalog?.children?.appendNotSpecified().orEmpty(),
                        label = R.string.ppChildren,
                        convertToText = { (it.textResId?.let { labelId -> labelManager.getLabel(labelId) }) ?: it.text },
                        modifier = Modifier.testId("PersonalNumberChildrenDropDown"),
                        onItemChanged = {
                            if (it != null) currentInfo.value = currentInfo.value.copy(children = it)
                        },
                        placeholder = R.string.ppNotSpecified
                    )
                }
            }
        }
    }

    // Shown while a navigation is pending. Dismissing the dialog clears the pending navigation,
    // and confirming runs the stored lambda, which is goBack in every call made from this screen.
    navigationAttempt.value?.let { navigation ->
        DiscardChangesConfirmationDialog(
            onDismissRequested = { navigationAttempt.value = null },
            goBack = { navigation() }
        )
    }
    // The trailing lambda leaves the screen only when storedData or catalog is null. That covers a
    // failed profile or languages load, and a catalog failure reported as CatalogException. In
    // every other case the user stays on the form.
    state.error.ProfileDomainErrorDialog(onDismissError) {
        if (state.storedData == null || state.catalog == null) {
            goBack()
        }
    }

    // The overlay is shown during the initial load and while a save is in flight, because both set
    // isLoading to true until the result arrives.
    if (state.isLoading) {
        Loading()
    }

    // Runs once each time isUpdated becomes true, not on every recomposition.
    // It skips the unsaved-changes check.
    LaunchedEffect(state.isUpdated) {
        // The effect also runs for the initial false key, so this check keeps it from leaving the
        // screen before anything has been saved.
        if (state.isUpdated) {
            goBack()
        }
    }
}

// Navigates right away when nothing changed, otherwise keeps the navigation pending for confirmation.
private fun attemptNavigation(
    navigation: () -> Unit,
    state: PersonalDataState,
    navigationAttempt: MutableState<(() -> Unit)?>,
    currentInfo: PersonalData?
) {
    // If the data is unchanged, the screen navigates at once. Otherwise the lambda is stored,
    // which makes the dialog above appear, and it runs only if the user confirms discarding.
    if (currentInfo.haveSameInfo(state.storedData)) {
        navigation()
    } else {
        navigationAttempt.value = navigation
    }
}
