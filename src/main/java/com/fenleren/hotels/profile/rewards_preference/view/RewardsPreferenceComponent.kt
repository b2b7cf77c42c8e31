/*
 * Builds the rewards preferences edit screen in Compose. The first overload collects the view
 * model's state and forwards its callbacks to a stateless overload. The stateless overload keeps
 * an editable copy of the stored preferences in one MutableState. It passes that state to the
 * scrolling content, the favorite-hotel bottom sheet and the save action, so they all read and
 * write the same form. The screen also controls leaving: back, the toolbar icon and error recovery
 * go through a discard check or call goBack directly, and a reported save exits on its own. The
 * crowd, earning and favorite-hotel composables draw sections of the form and report choices
 * through callbacks.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DiscardChangesConfirmationDialog
import com.fenleren.hotels.common.composables.ProfileDomainErrorDialog
import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.extensions.getActivity
import com.fenleren.hotels.compose.common.OutlineDropdownFieldWithError
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.SelectableField
import com.fenleren.hotels.compose.components.SelectableFieldData
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_light_gray
import com.fenleren.hotels.compose.theme.color_loyalty_grey
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import com.fenleren.hotels.profile.rewards_preference.domain.CrowdData
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelUi
import com.fenleren.hotels.profile.rewards_preference.domain.RadissonRewardsProgram
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences
import com.fenleren.hotels.profile.rewards_preference.domain.haveSameInfo
import com.fenleren.hotels.profile.rewards_preference.viewmodel.FavoriteHotelViewModel
import com.fenleren.hotels.profile.rewards_preference.viewmodel.RewardsPreferenceViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point bound to the view model. State is collected with collectAsState, so each new
 * emission recomposes the stateless overload below with a fresh snapshot. Focus, dismiss and save
 * events go straight to the view model's methods.
 */
@Composable
fun RewardsPreferenceComponent(
    viewModel: RewardsPreferenceViewModel,
    onBack: () -> Unit
) {
    val currentContext = LocalContext.current
    // The favorite-hotel view model is resolved from Koin with the result of getActivity as its
    // parameter. It is handed down to both the sheet and the column content, so they share one
    // instance.
    val favoriteHotelViewModel: FavoriteHotelViewModel = koinViewModel(
        parameters = { parametersOf(currentContext.getActivity()) },
    )
    val preferenceState by viewModel.state.collectAsState()
    RewardsPreferenceComponent(
        preferenceState = preferenceState,
        onFocus = viewModel::onFocusChanged,
        dismissErrorDialog = viewModel::dismissErrorDialog,
        onSave = viewModel::save,
        goBack = { onBack() },
        favoriteHotelViewModel = favoriteHotelViewModel
    )
}

/**
 * Stateless screen. It renders nothing editable until storedData is non-null. Discard
 * confirmation, the error dialog, the loading indicator and the save-triggered exit are composed
 * alongside the form, not instead of it, so several can be visible at once.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardsPreferenceComponent(
    preferenceState: RewardsPreferenceState,
    onFocus: (AirlineFocusAction) -> Unit,
    dismissErrorDialog: () -> Unit,
    onSave: (RewardsPreferences) -> Unit,
    goBack: () -> Unit,
    favoriteHotelViewModel: FavoriteHotelViewModel,
) {
    // skipHalfExpanded makes the sheet move straight between Hidden and Expanded, so show() opens
    // it fully.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()
    // hide() and show() are suspend animations, so they run in the composition-bound scope and are
    // cancelled if this screen leaves composition mid-animation.
    fun hideSheet() = coroutineScope.launch { modalBottomSheetState.hide() }
    fun showSheet() = coroutineScope.launch { modalBottomSheetState.show() }
    // Holds the exit action waiting for confirmation; null means no discard dialog. It is
    // remembered so a pending request survives recomposition until it is confirmed or dismissed.
    val discardChangesAttempt = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Leaves directly when nothing changed, otherwise asks to discard the changes first
    fun attemptExit(currentPreferences: RewardsPreferences? = null) {
        // With the default null argument, the outcome depends on how haveSameInfo treats a null
        // receiver against storedData. The form-aware handler below passes the live form value
        // instead.
        if (currentPreferences.haveSameInfo(preferenceState.storedData)
        ) {
            goBack()
        } else {
            // Stores goBack instead of calling it, which makes the discard dialog below appear on
            // the next composition.
            discardChangesAttempt.value = goBack
        }
    }

    // Registered before the handler inside the storedData block, so that later handler takes
    // precedence while it is composed. This one only acts while storedData is null, for example
    // during the first load or after a load failure.
    BackHandler(onBack = { attemptExit() })
    preferenceState.storedData?.let { storedData ->
        val currentFormPreferences = remember { mutableStateOf(storedData) }
        BackHandler(onBack = { attemptExit(currentFormPreferences.value) })
        ModalBottomSheetLayout(
            sheetContent = {
                Box(modifier = Modifier.defaultMinSize(minHeight = 1.dp)){
                    // The sheet edits the hotel currently in the form, not the stored one, so
                    // reopening it shows the unsaved choice.
                    EditFavoriteHotelComponent(
                        viewModel = favoriteHotelViewModel,
                        ui = currentFormPreferences.value.favoriteHotel,
                        closeSheet = remember(::hideSheet) {
                            RewardsPreferenceFavoriteHotelSelected(::hideSheet, currentFormPreferences)
                        }
                    )
                }
            },
            sheetState = modalBottomSheetState,
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.Transparent,
        ) {
            val scrollableState = rememberScrollState()
            CollapsingToolbarScaffoldTitle(
                label = R.string.ppRRPreferences,
                navigationResId = R.drawable.ic_back_circle,
                onClickNavigation = { attemptExit(currentFormPreferences.value) },
                modifier = Modifier.fillMaxSize(),
                action = ComposableSingletonsRewardsPreferenceComponentKt.saveLabel,
                onClickAction = remember(onSave) {
                    RewardsPreferenceSaveClick(onSave, currentFormPreferences)
                }
            ) {
                // Receives the same form state and the showSheet launcher, so edits in the column
                // and the sheet land in one place.
                RewardsPreferenceColumnContent(
                    scrollState = scrollableState,
                    preferenceState = preferenceState,
                    openSheet = ::showSheet,
                    onFocus = onFocus,
                    currentData = currentFormPreferences,
                    favoriteHotelViewModel = favoriteHotelViewModel,
                )
            }
        }
    }
    // Confirming calls the stored goBack. Dismissing clears the state, which removes the dialog
    // and keeps the user on the form.
    discardChangesAttempt.value?.let { discardChanges ->
        DiscardChangesConfirmationDialog(
            onDismissRequested = { discardChangesAttempt.value = null },
            goBack = discardChanges
        )
    }
    // The third callback leaves the screen only when there is no stored data, because there is no
    // form to return to. If data exists, dismissing keeps the form open.
    ProfileDomainErrorDialog(
        preferenceState.error,
        dismissErrorDialog,
        { if (preferenceState.storedData == null) goBack() }
    )
    // Composed in addition to the form, so the form stays in composition while loading is true.
    if (preferenceState.loading) {
        Loading()
    }
    // Leaves once a save has been reported, calling goBack directly with no discard check. It runs
    // in an effect keyed on updated, so it fires once per change rather than on every recomposition.
    LaunchedEffect(preferenceState.updated) {
        if (preferenceState.updated) {
            goBack()
        }
    }
}

/**
 * Crowd preference section. It shows a title, a description built with bold arguments from the
 * current option's text and a know-more label, and one selectable row per option in list. A null
 * list draws only the title and description.
 */
@Composable
fun CrowdPreferencesComponent(
    modifier: Modifier = Modifier,
    data: CrowdData,
    list: List<CrowdData>?,
    onSelected: (CrowdData) -> Unit,
) {
    // Selection is local state seeded once from data.id. Tapping an option updates it immediately,
    // and a later change to data does not reset it.
    var selectedId by remember { mutableStateOf(data.id) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Label(
            label = R.string.ppCrowd,
            style = RadissonHotelTheme.typography.h7.bold.black,
            modifier = Modifier.testId("RRPreferencesDiscountBoosterTitle"),
        )
        Text(
            text = labelWithBoldArgs(
                R.string.ppCrowdDescription,
                label(data.text),
                label(R.string.ppCrowdKnowMore)
            ),
            style = RadissonHotelTheme.typography.subtitle1.black,
            modifier = Modifier.testId("RRPreferencesDiscountBoosterDescription"),
        )
        // Rows are matched to the selection by id. For example, with a selected id equal to the
        // second option's id, only that row is drawn as selected.
        list?.forEach { crowdData ->
            SelectableField(
                data = SelectableFieldData(
                    title = label(crowdData.text),
                    iconSize = 24.dp,
                    iconResourceId = crowdData.icon,
                    isSelected = selectedId == crowdData.id,
                    testTag = true,
                    content = {
                        Label(
                            label = crowdData.subText,
                            style = RadissonHotelTheme.typography.body2.gunmetal,
                            modifier = Modifier.testId("subtitleSelectableField")
                        )
                    }
                ),
                onDataChange = remember(crowdData, onSelected) {
                    {
                        // The local highlight is set before notifying the parent, so the visible
                        // selection changes even if the parent does not write the choice back into
                        // data.
                        selectedId = crowdData.id
                        onSelected(crowdData)
                    }
                }
            )
        }
    }
}

/**
 * Earning preference section. It draws one selectable row for every RadissonRewardsProgram entry
 * and tracks the selection by enum name. Choosing a row reports a copy of preferences with
 * selectedProgram replaced. Airline program inputs are nested inside the AirlineMilesPoints row.
 */
@Composable
fun EarningPreferencesComponent(
    modifier: Modifier = Modifier,
    preferences: RewardsPreferences,
    formErrors: AirlineFormError,
    onFocus: (AirlineFocusAction) -> Unit,
    airlines: List<Airline>?,
    onPreferenceChange: (RewardsPreferences) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Label(
            label = R.string.ppEarnPreferences,
            style = RadissonHotelTheme.typography.h7.bold.black
        )
        Label(
            label = R.string.ppEarnPreferencesDescription,
            style = RadissonHotelTheme.typography.subtitle1.black
        )
        // Seeded once from the incoming program name and then driven by taps, so it can differ
        // from preferences until the parent recomposes with the copied value.
        var selectedRewardProgram by remember { mutableStateOf(preferences.selectedProgram.name) }
        RadissonRewardsProgram.entries.forEach { program ->
            SelectableField(
                data = SelectableFieldData(
                    title = label(program.titleLabelId),
                    iconSize = 24.dp,
                    isSelected = selectedRewardProgram == program.name,
                    content = {
                        Label(
                            label = program.subtitleLabelId,
                            style = RadissonHotelTheme.typography.body2.gunmetal
                        )
                        if (program == RadissonRewardsProgram.AirlineMilesPoints && selectedRewardProgram == RadissonRewardsProgram.AirlineMilesPoints.name) {
                            // Reached only when the row being drawn is AirlineMilesPoints and that
                            // row is the local selection. Every other program row shows only its
                            // subtitle.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                val airlineProgramError = formErrors.airlineProgramError
                                // A null airline list gives an empty dropdown. The change and
                                // focus callbacks are built from the preferences passed into this
                                // composition, so each recomposition builds them from the latest
                                // value.
                                OutlineDropdownFieldWithError(
                                    selectedItemText = preferences.airlineProgramName,
                                    items = airlines ?: emptyList(),
                                    label = R.string.ppAirlineOtherProgramPlaceholder,
                                    convertToText = EarningPreferencesAirlineNameOf,
                                    onItemChanged = EarningPreferencesAirlineChange(onPreferenceChange, preferences),
                                    modifier = Modifier.onFocusChanged(
                                        EarningPreferencesAirlineCodeFocus(
                                            onFocus,
                                            preferences
                                        )
                                    ),
                                    placeholder = R.string.ppAirlineOtherProgramPlaceholder,
                                    errorLabel = airlineProgramError?.label,
                                )
                                Spacer(modifier = Modifier.size(14.dp))
                                // A null frequent flyer number is shown as an empty field. Field
                                // errors come from formErrors, so they appear only when that
                                // object carries an airlineDetailsError.
                                OutlineInputField(
                                    autofilledValue = preferences.frequentFlyerNumber ?: "",
                                    label = R.string.ppRegularPassengerOtherProgram,
                                    onChange = EarningPreferencesFrequentFlyerChange(
                                        onPreferenceChange,
                                        preferences
                                    ),
                                    error = formErrors.airlineDetailsError?.label,
                                    modifier = Modifier.onFocusChanged(
                                        EarningPreferencesFrequentFlyerFocus(
                                            onFocus,
                                            preferences
                                        )
                                    )
                                )
                            }
                        }
                    }
                ),
                onDataChange = {
                    selectedRewardProgram = program.name
                    onPreferenceChange(
                        preferences.copy(selectedProgram = program)
                    )
                }
            )
        }
    }
}

/**
 * Chooses the empty state when no favorite hotel is set, and the hotel card otherwise. Both
 * variants open the hotel picker through the same callback.
 */
@Composable
fun FavoriteHotelComponent(
    modifier: Modifier = Modifier,
    favoriteHotel: FavoriteHotelUi?,
    programType: ProgramType,
    openFavoriteHotel: () -> Unit,
    deleteFavoriteHotel: () -> Unit,
) {
    if (favoriteHotel == null) {
        FavoriteHotelEmpty(modifier, programType, openFavoriteHotel)
    } else {
        FavoriteHotelContent(
            modifier,
            favoriteHotel,
            programType,
            openFavoriteHotel,
            deleteFavoriteHotel
        )
    }
}
/**
 * Hotel card: a fixed-height row split 40/60 between the cropped image and the details. It has
 * edit and delete icons in the details area.
 */
@Composable
private fun FavoriteHotelContent(
    modifier: Modifier = Modifier,
    favoriteHotel: FavoriteHotelUi,
    programType: ProgramType,
    openFavoriteHotel: () -> Unit,
    deleteFavoriteHotel: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        Label(
            label = R.string.appRewardsFavoriteHotel,
            style = RadissonHotelTheme.typography.h6.bold
        )
        // Draws the B2B-only badge between the title and the description; it draws nothing for
        // other program types.
        PersonalBookingB2BComponent(programType)
        Label(
            label = R.string.ppFavoriteHotelDescription,
            style = RadissonHotelTheme.typography.body2
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(2.dp, color_light_gray)
                .height(128.dp)
        ) {
            // Weight 0.4 against 0.6 on the details box, so on a 300dp wide row the image gets
            // 120dp and the details 180dp.
            AsyncImage(
                model = favoriteHotel.image.url,
                contentDescription = favoriteHotel.image.displayText,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .weight(0.4f)
            )
            Box(
                modifier = Modifier
                    .weight(0.6f)
                    .fillMaxHeight()
                    .padding(16.dp)
            ) {
                Column {
                    Text(
                        text = favoriteHotel.name,
                        style = RadissonHotelTheme.typography.subtitle2.bold
                    )
                    // The room line appears only when room is non-null. It is the room label plus
                    // a space and the value, so room "123" renders as the label followed by "
                    // 123".
                    favoriteHotel.room?.let { room ->
                        Text(
                            text = label(R.string.ppRewardsRoom) + " " + room,
                            style = RadissonHotelTheme.typography.subtitle3
                        )
                    }
                }
                // Aligned to the bottom end of the Box, so the icons sit in the corner of the
                // details area below or over the text column.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Edit reopens the same picker used by the empty state. Delete is left
                    // entirely to the caller's callback.
                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = "edit",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = openFavoriteHotel),
                        tint = color_black
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_trash_loyalty),
                        contentDescription = "delete",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = deleteFavoriteHotel),
                        tint = color_black
                    )
                }

            }
        }
    }
}

/**
 * Empty state: a title, an optional B2B badge, a description and a bordered placeholder with an
 * icon. A full-width button below the placeholder opens the hotel picker.
 */
@Composable
private fun FavoriteHotelEmpty(
    modifier: Modifier = Modifier,
    programType: ProgramType,
    openFavoriteHotel: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Label(
            label = R.string.appRewardsFavoriteHotel,
            style = RadissonHotelTheme.typography.h6.black.bold
        )
        PersonalBookingB2BComponent(programType)
        Label(
            label = R.string.ppFavoriteHotelDescription,
            style = RadissonHotelTheme.typography.body2.black
        )
        // The border is drawn with the same rounded shape used for the clip, and padding comes
        // last, so the content is inset 16dp inside the outline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(BorderStroke(1.dp, color_light_gray), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_hotel_old),
                contentDescription = "ic_hotel",
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(color_light_gray)
                    .padding(16.dp)
            )
            Label(
                label = R.string.ppNoHotelSelect,
                style = RadissonHotelTheme.typography.body2.gunmetal
            )
        }
        // Uses the same openFavoriteHotel callback as the edit icon on the filled card.
        ActionButton(
            text = label(R.string.ppSelect),
            modifier = Modifier.fillMaxWidth(),
            type = TypeActionButton.INVERTED_GRAY,
            onClick = openFavoriteHotel
        )
    }
}

/**
 * Renders the personal-booking badge only for ProgramType.B2B; every other program type composes
 * nothing here.
 */
@Composable
fun PersonalBookingB2BComponent(programType: ProgramType) {
    if (programType == ProgramType.B2B) {
        Label(
            label = R.string.ppPersonalBookingOnly,
            modifier = Modifier
                .background(color_loyalty_grey, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            style = RadissonHotelTheme.typography.subtitle3.black.bold
        )
    }
}

/**
 * Preview of the empty state with B2B, so the badge is visible.
 */
@Composable
@Preview
fun FavoriteHotelEmptyPreview(){
    FavoriteHotelEmpty(
        programType = ProgramType.B2B,
        openFavoriteHotel = {}
    )
}

/**
 * Preview of the filled card with sample data and a room value, so both the room line and the B2B
 * badge render.
 */
@Composable
@Preview
fun FavoriteHotelContentPreview(){
    FavoriteHotelContent(
        favoriteHotel = FavoriteHotelUi(
            code = "test",
            name = "Sample Hotel",
            address = Address(null, "London", "", null, null, null, "UK", "123"),
            image = ExternalImage(
                url = "https://media.hotels.example/image/sample-hotel/guestroom/sample-image.jpg",
            ),
            room = "123"

        ),
        programType = ProgramType.B2B,
        openFavoriteHotel = {},
        deleteFavoriteHotel = {}
    )
}
