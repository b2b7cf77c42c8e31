/*
 * Builds the Compose screen for editing professional details: two role toggles (events and rooms),
 * an optional company name field, and question fields filtered by role. ProfessionalDetailsScreen
 * collects the view model's state flow and passes it, along with view model method references, to
 * ProfessionalDetailsContent, which holds no state of its own and renders only from
 * ProfessionalDetailsState. User actions travel back up as callbacks. Clicking a non-dropdown
 * question both notifies the view model and asks the caller to navigate to a choice route. System
 * back and the toolbar icon both go through attemptGoBack; the screen actually closes when
 * state.navigateBack becomes true or when a dialog calls goBack.
 */
package com.fenleren.hotels.profile.professional_details.view.form

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DiscardChangesConfirmationDialog
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.appendNotSpecified
import com.fenleren.hotels.compose.common.OutlineDropdownField
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.common.OutlineTextViewField
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.disabled
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.domain.exception.EmptyB2BQuestionsException
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import com.fenleren.hotels.profile.professional_details.domain.PropertyProfileType
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsNavRoutes
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsViewModel

import org.koin.compose.koinInject

/**
 * collectAsState recomposes the content on each new currentState emission. goBack is wired
 * straight to onBackPressed rather than to the view model, so any call to it leaves the screen
 * with no further check.
 */
@Composable
fun ProfessionalDetailsScreen(
    viewModel: ProfessionalDetailsViewModel,
    navigation: ((ProfessionalDetailsNavRoutes) -> Unit),
    onBackPressed: () -> Unit
) {
    val currentState by viewModel.currentState.collectAsState()

    ProfessionalDetailsContent(
        state = currentState,
        toggledIsPlanner = viewModel::toggleIsPlanner,
        toggledIsBooker = viewModel::toggleIsBooker,
        onCompanyNameChange = viewModel::onCompanyNameChange,
        attemptGoBack = viewModel::attemptGoBack,
        goBack = onBackPressed,
        onSave = viewModel::saveProfessionalDetails,
        onQuestionClick = viewModel::onQuestionClicked,
        onDropdownItemChange = viewModel::onDropdownItemChange,
        dismissDialogError = viewModel::dismissErrorDialog,
        dismissSaveChangesDialog = viewModel::onDismissSaveChangesDialog,
        navigation = navigation
    )
}

/**
 * Everything shown comes from state and every action leaves through a callback, so this can be
 * driven with a hand-built state for previews or tests.
 */
@Composable
fun ProfessionalDetailsContent(
    state: ProfessionalDetailsState,
    toggledIsPlanner: () -> Unit,
    toggledIsBooker: () -> Unit,
    onCompanyNameChange: (String) -> Unit,
    attemptGoBack: () -> Unit,
    goBack: () -> Unit,
    onSave: () -> Unit,
    onQuestionClick: (ProfilePropertyStyle, String) -> Unit,
    onDropdownItemChange: (String, CatalogProfileItem) -> Unit,
    dismissDialogError: () -> Unit,
    dismissSaveChangesDialog: () -> Unit,
    navigation: (ProfessionalDetailsNavRoutes) -> Unit
) {

    // Keyed on navigateBack, so the effect restarts only when the flag changes value; goBack runs
    // once at the moment the flag becomes true, not on every recomposition.
    LaunchedEffect(state.navigateBack) {
        if (state.navigateBack) {
            goBack.invoke()
        }
    }

    // Routes the system back press to attemptGoBack, the same call the toolbar back icon makes,
    // instead of popping the screen directly.
    BackHandler(enabled = true, onBack = attemptGoBack)

    Column(
        Modifier.fillMaxSize()
    ) {
        // Remembered here so the scroll position survives recompositions of the toolbar's content
        // lambda.
        val scrollState = rememberScrollState()

        // Both the action's enabled flag and the greyed-out style of the Save label come from
        // isSaveEnabled, so they always agree.
        CollapsingToolbarScaffoldTitle(
            R.string.ppProfessionalDetails,
            R.drawable.ic_back_circle,
            attemptGoBack,
            Modifier.fillMaxSize(),
            enabledAction = state.isSaveEnabled,
            action = {
                Label(
                    R.string.appRewardsSave,
                    style = RadissonHotelTheme.typography.body1.bold.rustyRed.disabled(!state.isSaveEnabled),
                )
            },
            onClickAction = onSave,
            content = {
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(color = color_white)
                        .verticalScroll(scrollState)
                        .padding(20.dp)
                ) {

                    // isLoading is passed so the "select at least one" error is suppressed while
                    // data is still loading and both roles read as off.
                    ProfessionalRoleTogglesSection(
                        isPlanner = state.isPlanner,
                        isBooker = state.isBooker,
                        isLoading = state.isLoading,
                        iataCode = state.iataCode,
                        toggledIsPlanner = toggledIsPlanner,
                        toggledIsBooker = toggledIsBooker
                    )

                    Spacer(modifier = Modifier.height(36.dp))

                    // The trailing spacer sits inside the branch, so no gap is left when the field
                    // is hidden; a null company name is shown as empty text.
                    if (state.showCompanyName()) {
                        CompanyNameField(
                            name = state.companyName.orEmpty(),
                            enabled = !state.isDisabled,
                            onNameChange = onCompanyNameChange
                        )
                        Spacer(modifier = Modifier.height(36.dp))
                    }

                    // With an empty question list, neither the section titles nor the dividers are
                    // emitted.
                    if (state.listOfQuestionsFieldInfo.isNotEmpty()) {
                        ProfilePropertiesQuestions(
                            listQuestionFields = state.listOfQuestionsFieldInfo,
                            isPlanner = state.isPlanner,
                            isBooker = state.isBooker,
                            isDisabled = state.isDisabled,
                            showDisabledPlanner = state.showPlannerDisabled(),
                            showDisabledBooker = state.showBookerDisabled(),
                            onQuestionClick = onQuestionClick,
                            onDropdownItemChange = onDropdownItemChange,
                            navigation = navigation
                        )
                    }

                }
            }
        )
    }

    // Confirming the discard dialog calls goBack directly, so the screen closes without another
    // round through attemptGoBack.
    if (state.showSaveChangesDialog) {
        DiscardChangesConfirmationDialog(
            onDismissRequested = dismissSaveChangesDialog,
            goBack = goBack
        )
    }

    // The loading indicator and the dialogs are emitted after the scrolling Column, independent of
    // the scroll position.
    if (state.isLoading) {
        Loading()
    }

    if (state.error != null) {
        // Dismissing this error both clears it and leaves the screen; any other error only clears
        // it and keeps the user on the form.
        if (state.error is EmptyB2BQuestionsException) {
            ErrorDialog(
                state.error,
                {
                    dismissDialogError()
                    goBack()
                }
            )
        } else {
            ErrorDialog(state.error, dismissDialogError)
        }
    }
}

/**
 * Each section appears when its role is on or its show-disabled flag is set, but a title appears
 * only when the other role is actually on. For example, isPlanner=false, showDisabledPlanner=true,
 * isBooker=true renders the planner questions and then the booker questions, with no titles on
 * either.
 */
@Composable
private fun ProfilePropertiesQuestions(
    listQuestionFields: List<QuestionFieldInfoModel>,
    isPlanner: Boolean,
    isBooker: Boolean,
    isDisabled: Boolean,
    showDisabledPlanner: Boolean,
    showDisabledBooker: Boolean,
    onQuestionClick: (ProfilePropertyStyle, String) -> Unit,
    onDropdownItemChange: (String, CatalogProfileItem) -> Unit,
    navigation: (ProfessionalDetailsNavRoutes) -> Unit
) {
    if (isPlanner || showDisabledPlanner) {
        if (isBooker) {
            TitleAndDivider(R.string.ppMeetingAndEventForm)
        }

        // The 36dp bottom gap is added only when isBooker is true, that is, when the booker block
        // with its divider follows.
        RoleQuestions(
            modifier = Modifier.padding(bottom = if (isBooker) 36.dp else 0.dp),
            type = PropertyProfileType.PLANNERS,
            isDisabled = isDisabled,
            list = listQuestionFields,
            onDropdownItemChange = onDropdownItemChange,
            onQuestionClick = onQuestionClick,
            navigation = navigation
        )

    }
    if (isBooker || showDisabledBooker) {
        if (isPlanner) {
            TitleAndDivider(R.string.ppTravelArrangerForm)
        }

        RoleQuestions(
            type = PropertyProfileType.BOOKERS,
            isDisabled = isDisabled,
            list = listQuestionFields,
            onDropdownItemChange = onDropdownItemChange,
            onQuestionClick = onQuestionClick,
            navigation = navigation
        )

    }
}

/**
 * Draws a full-width 1dp divider, a 36dp gap, the bold title, and another 36dp gap.
 */
@Composable
private fun TitleAndDivider(@StringRes title: Int) {
    Divider(
        Modifier.fillMaxWidth(),
        color = RadissonHotelTheme.colors.gray_divider_lighter,
        thickness = 1.dp
    )
    Spacer(modifier = Modifier.height(36.dp))

    Label(title, style = RadissonHotelTheme.typography.h6.bold)
    Spacer(modifier = Modifier.height(36.dp))
}

/**
 * Keeps only the questions whose role matches type, in list order, and spaces them 24dp apart. A
 * SINGLE_CHOICE style becomes an inline dropdown; any other non-null style becomes a read-only
 * field that opens a separate choice screen.
 */
@Composable
private fun RoleQuestions(
    modifier: Modifier = Modifier,
    type: PropertyProfileType,
    isDisabled: Boolean,
    list: List<QuestionFieldInfoModel>,
    onDropdownItemChange: (String, CatalogProfileItem) -> Unit,
    onQuestionClick: (ProfilePropertyStyle, String) -> Unit,
    navigation: (ProfessionalDetailsNavRoutes) -> Unit
) {
    // LabelManager is resolved through Koin so catalog items can turn label keys into display
    // text.
    val labelManager = koinInject<LabelManager>()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        list.filter { it.role == type }.forEach { model ->
            val showDropdown = model.elementStyle == ProfilePropertyStyle.SINGLE_CHOICE

            // Questions with no elementStyle are skipped entirely. showDropdown is already false
            // for them, so computing it first changes nothing.
            val style = model.elementStyle ?: return@forEach

            if (showDropdown) {
                QuestionFieldDropdown(
                    model.id,
                    model.name,
                    model.selectedDropdownAnswer.getDisplayText(labelManager::getLabel),
                    model.allAnswers,
                    isDisabled,
                    onDropdownItemChange
                )
            } else {
                // The view model is told which question and style were clicked before navigation
                // is requested. The route depends only on isMultipleChoice, so any non-multiple
                // style that reaches this branch goes to SingleChoice.
                QuestionField(model.name, model.getSelectedAnswersText, isDisabled, onClick = {
                    onQuestionClick.invoke(style, model.id)
                    navigation(
                        if (style.isMultipleChoice) {
                            ProfessionalDetailsNavRoutes.MultipleChoice
                        } else {
                            ProfessionalDetailsNavRoutes.SingleChoice
                        }
                    )
                })
            }
        }
    }
}

/**
 * Read-only, clickable field. An empty answer string is replaced by the localized "not specified"
 * label.
 */
@Composable
private fun QuestionField(
    name: String,
    answerText: String,
    isDisabled: Boolean,
    onClick: () -> Unit = {}
) {
    OutlineTextViewField(
        text = answerText.takeIf { it.isNotEmpty() } ?: label(R.string.ppNotSpecified),
        label = name,
        enabled = !isDisabled,
        onClick = onClick
    )
}

/**
 * The item list is extended with appendNotSpecified, so the user can pick a "not specified" entry.
 * Each item's text comes from getDisplayText through the LabelManager.
 */
@Composable
private fun QuestionFieldDropdown(
    questionId: String,
    name: String,
    answerText: String,
    dropdownItems: List<CatalogProfileItem> = listOf(),
    isDisabled: Boolean,
    onItemChange: (String, CatalogProfileItem) -> Unit
) {
    val labelManager = koinInject<LabelManager>()

    OutlineDropdownField(
        selectedItemText = answerText,
        itemsList = dropdownItems.appendNotSpecified(),
        label = name,
        convertToText = { it.getDisplayText(labelManager::getLabel) },
        onItemChanged = { it?.let { item -> onItemChange.invoke(questionId, item) } },
        placeholder = label(R.string.ppNotSpecified),
        enabled = !isDisabled
    )
}

/**
 * A controlled field: it shows name from state and forwards each edit through onNameChange.
 */
@Composable
private fun CompanyNameField(name: String, enabled: Boolean = true, onNameChange: (String) -> Unit) {
    OutlineInputField(
        text = name,
        label = R.string.coCompanyNameOptional,
        enabled = enabled,
        onValueChange = onNameChange
    )
}

/**
 * isValid is true when at least one role is on, or while loading. For example, with both roles off
 * and isLoading false, both toggles get the error border and the "select at least one" message
 * appears below them.
 */
@Composable
private fun ProfessionalRoleTogglesSection(
    isPlanner: Boolean,
    isBooker: Boolean,
    isLoading: Boolean,
    iataCode: String? = null,
    toggledIsPlanner: () -> Unit,
    toggledIsBooker: () -> Unit
) {
    val isValid = isBooker || isPlanner || isLoading

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Label(
            R.string.ppProfessionalRole,
            style = RadissonHotelTheme.typography.body3
        )
        Spacer(
            modifier = Modifier
                .height(12.dp)
                .align(Alignment.CenterHorizontally)
        )

        RoleToggle(R.string.ppIBookEvents, isPlanner, !isValid, onToggleChange = toggledIsPlanner)
        Spacer(modifier = Modifier.height(12.dp))

        // Only the rooms toggle receives iataCode, so only it can be locked and show the IATA
        // block.
        RoleToggle(R.string.ppIBookRooms, isBooker, !isValid, iataCode, onToggleChange = toggledIsBooker)

        if (!isValid) {
            Spacer(modifier = Modifier.height(12.dp))
            Label(R.string.ppSelectAtLeastOne, style = RadissonHotelTheme.typography.body3.rustyRed)
        }
    }
}

@Composable
private fun RoleToggle(
    @StringRes label: Int,
    isToggled: Boolean = false,
    showError: Boolean = false,
    iataCode: String? = null,
    onToggleChange: () -> Unit
) {
    // Error takes priority over selection: with showError and isToggled both true, the border is
    // rusty red.
    val borderColor = when {
        showError -> RadissonHotelTheme.colors.rusty_red
        isToggled -> RadissonHotelTheme.colors.selectedVoucherBorder
        else -> RadissonHotelTheme.colors.textfield_indicator_line
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the label take the space the switch does not use, and the 64dp end
            // padding keeps it clear of the switch. The icon shows only for a non-empty IATA code.
            TextWithTrailingIcon(
                modifier = Modifier
                    .weight(1F)
                    .padding(end = 64.dp),
                showIcon = iataCode.isNullOrEmpty().not(),
                label = label
            )

            // The switch is enabled only when iataCode is null or empty. With a code present it is
            // locked in whatever state isToggled gives.
            RadissonSwitch(
                checked = isToggled,
                modifier = Modifier.requiredWidth(40.dp),
                enabled = iataCode.isNullOrEmpty(),
                size = 40.dp,
                onCheckedChange = onToggleChange
            )
        }

        // This checks only for non-null, while the icon and the lock require non-empty. An empty
        // string therefore shows the IATA heading with blank text, leaves the switch enabled, and
        // shows no icon.
        if (iataCode != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Label(R.string.ppIataNumber, style = RadissonHotelTheme.typography.body3)
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                iataCode,
                style = RadissonHotelTheme.typography.body1
            )
        }
    }
}

/**
 * Appends the label plus a trailing space, then, when showIcon is set, an inline content slot with
 * id "infoIcon" and alternate text "[icon]".
 */
@Composable
private fun TextWithTrailingIcon(
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
    @StringRes label: Int
) {
    val text = buildAnnotatedString {
        append(label(label) + " ")

        if (showIcon) {
            appendInlineContent("infoIcon", "[icon]")
        }
    }

    // The map key must match the id passed to appendInlineContent, or the slot is not laid out.
    // The 20sp placeholder scales with the font size and is centered vertically on the text line.
    val inlineContent = mapOf(
        "infoIcon" to InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
        }
    )

    Text(
        text = text,
        modifier = modifier,
        inlineContent = inlineContent,
        style = RadissonHotelTheme.typography.body1.bold
    )
}
