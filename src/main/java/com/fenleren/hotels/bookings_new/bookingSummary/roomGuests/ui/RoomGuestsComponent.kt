/*
 * Draws the screen for editing the additional guests of one booked room. A public entry point
 * collects state from a view model, and a stateless overload turns that state into a scaffold with
 * a toolbar, a save bar, a snackbar host and a scrolling list of guest cards. Saved guests get a
 * read-only card and unsaved ones get an editable form. Every user action goes back to the view
 * model as a RoomGuestsUIEvent through onUIEvent, so the composables hold only transient UI state:
 * tooltip anchoring, focus handling and tap throttling. The snackbar, loading overlay and error
 * dialog are all driven by flags in RoomGuestsState.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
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
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.common.SnackbarRadisson
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point; unless a view model is passed in, Koin resolves one with request and
 * roomIndex as its parameters, so each room index gets a view model built for that room.
 */
@Composable
fun RoomGuestsComponent(
    request: BookingRequest,
    roomIndex: Int,
    viewModel: BookingSummaryRoomGuestsViewModel = koinViewModel { parametersOf(request, roomIndex) },
    onBackPressed: () -> Unit
) {
    // collectAsState recomposes this function on each emission of the view model's state, and
    // reading .value here passes a plain snapshot down to the stateless overload.
    val state = viewModel.state.collectAsState().value

    // Delegates to the private overload that takes only state and callbacks, which is what the
    // preview uses with fixed data.
    RoomGuestsComponent(
        state = state,
        onUIEvent = viewModel::onUIEvent,
        onBackPressed = onBackPressed,
    )
}

/**
 * Stateless body; it never changes RoomGuestsState itself and only reports user intent through
 * onUIEvent.
 */
@Composable
private fun RoomGuestsComponent(
    state: RoomGuestsState,
    onUIEvent: (RoomGuestsUIEvent) -> Unit,
    onBackPressed: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()

    val context = LocalContext.current

    // Keyed on showSnackbar, so the effect restarts whenever the flag flips; if it turns false
    // while a snackbar is showing, the running coroutine is cancelled and neither event below is
    // sent for it.
    LaunchedEffect(state.showSnackbar) {
        if (state.showSnackbar) {
            val snackbarText = context.labelManager.getLabel(R.string.appBmGuestSnackbarText)
            val undoLabel = context.labelManager.getLabel(R.string.appBmGuestSnackbarButton)

            // showSnackbar suspends until the snackbar times out, is dismissed, or its action is
            // tapped; the result is mapped to DismissSnackBar or Undo, so the view model can clear
            // the flag or react to the undo.
            when (scaffoldState.snackbarHostState.showSnackbar(snackbarText, undoLabel)) {
                SnackbarResult.Dismissed -> onUIEvent(RoomGuestsUIEvent.DismissSnackBar)
                SnackbarResult.ActionPerformed -> onUIEvent(RoomGuestsUIEvent.Undo)
            }
        }
    }

    // The save button sits in the bottom bar, so it stays visible while the guest list scrolls.
    Scaffold(
        topBar = {
            RadissonToolbar(
                label = R.string.appChAdditionalGuest,
                onBackPressed = { onBackPressed() }
            )
        },
        bottomBar = {
            SaveButton(
                isEnableButtonSave = state.isEnableButtonSave,
                showDivider = true,
                onSave = { onUIEvent(RoomGuestsUIEvent.Save) }
            )
        },
        snackbarHost = { GuestSnackBar(scaffoldState.snackbarHostState) }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RadissonHotelTheme.colors.white)
                .padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                    bottom = contentPadding.calculateBottomPadding(),
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // showTooltip() is computed by the state; the header shows the info icon only when it
            // returns true.
            Header(state.roomNumber, state.modificationAllowed, state.showTooltip())
            // Each entry's isSaved flag decides between the read-only card and the editable form,
            // so flipping that flag in state swaps the card type on the next recomposition.
            state.allGuestsInfo.forEach {
                if (it.isSaved) {
                    // The Remove event carries the card info itself, so the view model can tell
                    // which of several guests to drop.
                    GuestCard(it, onRemove = { onUIEvent(RoomGuestsUIEvent.Remove(it)) })
                } else {
                    AddGuestCard(
                        guestInfo = it,
                        onUIEvent = onUIEvent,
                        onRemove = { onUIEvent(RoomGuestsUIEvent.Remove(it)) },
                    )
                }
            }
            // Whether another guest can be added is decided by the state, not counted here.
            if (state.showAddGuest()) {
                TextButton(
                    onClick = { onUIEvent(RoomGuestsUIEvent.AddGuest) }
                ) {
                    Label(
                        R.string.appChAdditionalGuest,
                        style = RadissonHotelTheme.typography.subtitle1.rustyRed.bold
                    )
                }
            }
            // Trailing spacer keeps empty room below the last card inside the scrollable area.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Emitted after the Scaffold, so inside a stacking parent, such as the Box in the preview, the
    // loading indicator draws over the screen.
    if (state.isLoading) {
        Loading()
    }

    // Copying the property into a local lets the null check smart-cast it to a non-null value for
    // ErrorDialog.
    val error = state.error
    if (error != null) {
        // Closing the dialog only sends DismissError; the dialog goes away once the state's error
        // is cleared.
        ErrorDialog(error, { onUIEvent(RoomGuestsUIEvent.DismissError) })
    }
}

/**
 * Shows the room number and, when enabled, an info icon that opens a tooltip anchored to that
 * icon.
 */
@Composable
private fun Header(
    roomNumber: Int,
    isModifiable: Boolean,
    isTooltipEnabled: Boolean
) {
    // Window position of the icon, updated on every layout pass and handed to TooltipPopup as its
    // anchor.
    var offset by remember { mutableStateOf(IntOffset.Zero) }
    // Measured icon size, which TooltipPopup receives alongside the offset.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Passed to TooltipPopup as the state object itself rather than its value, so the popup reads
    // it and is not limited to this composable's click handler.
    val showTooltip = remember { mutableStateOf(false) }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Label(
            R.string.appBmRoomNumber,
            style = RadissonHotelTheme.typography.h6.bold,
            args = *arrayOf<Any>(roomNumber)
        )
        Spacer(modifier = Modifier.width(10.dp))
        if (isTooltipEnabled) {
            Icon(
                painter = painterResource(id = R.drawable.ic_exclamation_mark),
                contentDescription = "icon_Info",
                modifier = Modifier
                    // Position and size anchor the tooltip popup to the icon
                    .onGloballyPositioned {
                        // positionInWindow returns floats that are truncated here, e.g. (123.7,
                        // 456.2) becomes IntOffset(123, 456); a detached node falls back to
                        // IntOffset.Zero.
                        offset = if (it.isAttached) {
                            it.positionInWindow().run {
                                IntOffset(x.toInt(), y.toInt())
                            }
                        } else IntOffset.Zero
                    }
                    .onSizeChanged { size = it }
                    .size(20.dp)
                    .clickable { showTooltip.value = true }
            )

            // The tooltip wording depends on isModifiable: one text when the room's guests can be
            // edited and another when they cannot.
            TooltipPopup(
                label(
                    if (isModifiable)
                        R.string.appBmAdditionGuestTooltip
                    else
                        R.string.appBmAdditionGuestTooltipNoEditable
                ),
                offset,
                size,
                showTooltip,
                RadissonHotelTheme.colors.white,
            )
        }
    }
}

/**
 * Read-only card for a saved guest, showing the names, the rewards number when present and, if
 * allowed, a remove link.
 */
@Composable
private fun GuestCard(
    info: GuestCardInfo,
    onRemove: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, RadissonHotelTheme.colors.gray_divider_lighter, RoundedCornerShape(8.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.profile_menu_icon_account),
                contentDescription = "profile_icon",
                modifier = Modifier.size(20.dp),
                tint = color_black,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Label(
                R.string.appBmGuest,
                style = RadissonHotelTheme.typography.subtitle1.bold,
                args = *arrayOf<Any>(info.guestNumber)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Label(
            R.string.appBmAdditionGuestFirstName,
            style = RadissonHotelTheme.typography.body3,
            args = *arrayOf<Any>(info.guestNumber)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // A null guest shows an empty string rather than failing, and the same holds for the last
        // name below.
        Text(text = info.guest?.firstName ?: "",
            style = RadissonHotelTheme.typography.subtitle1
        )
        Spacer(modifier = Modifier.height(20.dp))
        Label(
            R.string.appBmAdditionGuestLastName,
            style = RadissonHotelTheme.typography.body3,
            args = *arrayOf<Any>(info.guestNumber)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = info.guest?.lastName ?: "",
            style = RadissonHotelTheme.typography.subtitle1
        )

        // The rewards block appears only when the number is non-null and non-empty; it is shown
        // through formatRadissonNumber rather than as raw text.
        info.guest?.rewardsNumber?.takeIf { it.isNotEmpty() }?.let { loyaltyCode ->
            Spacer(modifier = Modifier.height(20.dp))
            Label(R.string.appBmAdditionGuestRewards)
            Text(text = loyaltyCode.formatRadissonNumber(),
                style = RadissonHotelTheme.typography.subtitle1
            )
        }

        // Only cards marked removable offer the remove link; otherwise the card has no action at
        // all.
        if (info.isRemovable) {
            Spacer(modifier = Modifier.height(24.dp))
            Label(
                R.string.appBmAdditionGuestRemove,
                style = RadissonHotelTheme.typography.subtitle1.rustyRed.bold,
                modifier = Modifier.clickable { onRemove() }
            )
        }
    }
}

/**
 * Editable form for an unsaved guest; each keystroke goes straight to the view model, and the
 * field values are read back from guestInfo on the next state emission.
 */
@Composable
fun AddGuestCard(
    guestInfo: GuestCardInfo,
    onUIEvent: (RoomGuestsUIEvent) -> Unit,
    onRemove: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the first name field across
    // recompositions.
    val focusRequesterFirstName = remember { FocusRequester() }
    // Lets the focused first name field ask the scrolling Column to scroll it into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Scope tied to this card's composition; the bring-into-view coroutines launched from it are
    // cancelled when the card leaves.
    val coroutineScope = rememberCoroutineScope()

    // Focus the first name field once the card has appeared
    LaunchedEffect(Unit) {
        // With a Unit key this runs once each time the card enters composition, not on
        // recomposition; it waits 400 ms and then requests focus.
        delay(400)
        focusRequesterFirstName.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, RadissonHotelTheme.colors.gray_divider_lighter, RoundedCornerShape(8.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.profile_menu_icon_account),
                contentDescription = "profile_icon",
                modifier = Modifier.size(20.dp),
                tint = color_black,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Label(
                R.string.appBmGuest,
                style = RadissonHotelTheme.typography.subtitle1.bold,
                args = *arrayOf<Any>(guestInfo.guestNumber)
            )
        }
        // Shows an empty field when guest is null; the guest number is the format argument for the
        // label.
        OutlineInputField(
            value = guestInfo.guest?.firstName ?: "",
            labelFieldID = R.string.appBmAdditionGuestFirstName,
            arrayOf<Any>(guestInfo.guestNumber),
            errorText = guestInfo.error.firstNameError?.label,
            onChangeTextValue = {
                onUIEvent(RoomGuestsUIEvent.ChangeFirstName(it, guestInfo))
            },
            modifier = Modifier
                .testId("FirstNameEditText")
                .focusRequester(focusRequesterFirstName)
                .bringIntoViewRequester(bringIntoViewRequester = bringIntoViewRequester)
                .onFocusEvent {
                    // Scrolling is a suspend call, so it is launched in the remembered scope
                    // instead of running inside the focus callback.
                    if (it.isFocused) {
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                }
                .onFocusChanged {
                    // Losing focus sends ValidateForms, so field errors come from the view model
                    // through guestInfo.error rather than being checked here.
                    if (!it.isFocused)
                        onUIEvent(RoomGuestsUIEvent.ValidateForms)
                },

            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
        )
        Spacer(modifier = Modifier.height(28.dp))
        // Unlike the first name field, this one has no focus requester or bring-into-view
        // handling; it only validates on losing focus.
        OutlineInputField(
            value = guestInfo.guest?.lastName ?: "",
            labelFieldID = R.string.appBmAdditionGuestLastName,
            arrayOf<Any>(guestInfo.guestNumber),
            errorText = guestInfo.error.lastNameError?.label,
            onChangeTextValue = {
                onUIEvent(RoomGuestsUIEvent.ChangeLastName(it, guestInfo))
            },
            modifier = Modifier
                .testId("LastNameEditText")
                .onFocusChanged {
                    if (!it.isFocused)
                        onUIEvent(RoomGuestsUIEvent.ValidateForms)
                },

            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Every editable card shows the remove link, with no isRemovable check.
        Label(
            R.string.appBmAdditionGuestRemove,
            style = RadissonHotelTheme.typography.subtitle1.rustyRed.bold,
            modifier = Modifier.clickable { onRemove() }
        )
    }
}

/**
 * Save bar with two gates: isEnableButtonSave from state controls the enabled look, and a local
 * flag blocks repeated taps.
 */
@Composable
private fun SaveButton(
    isEnableButtonSave: Boolean,
    showDivider: Boolean,
    onSave: () -> Unit,
) {
    // Local throttle flag; remember keeps it across recompositions, and it starts open.
    val isButtonEnabled = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showDivider) {
            Divider()
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            RoundedActionButton(
                text = label(R.string.appBmAdditionGuestSave),
                enabled = isEnableButtonSave,
                modifier = Modifier
                    .testId("SaveButton")
                    .fillMaxWidth(),
                backgroundColor = RadissonHotelTheme.colors.rusty_red,
                onClick = {
                    // Ignores repeated taps until the button is re-enabled
                    if (isButtonEnabled.value) {
                        // The flag is closed before onSave runs, so a second tap in the same
                        // moment is ignored; e.g. taps at 0 ms and 300 ms send one Save, and a tap
                        // at 1100 ms sends another.
                        isButtonEnabled.value = false
                        // Reopens the gate after 1000 ms whether or not the save has finished; if
                        // this bar leaves composition first, the coroutine is cancelled with its
                        // scope.
                        coroutineScope.launch {
                            delay(1000)
                            isButtonEnabled.value = true
                        }
                        // Save is sent once per accepted tap; what it does is up to the view
                        // model.
                        onSave()
                    }
                }
            )
        }
    }
}

/**
 * Hosts the scaffold's snackbars in SnackbarRadisson, drawing each one as a default Snackbar built
 * from its data.
 */
@Composable
private fun GuestSnackBar(
    state: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    SnackbarRadisson(
        snackbarHostState = state,
        modifier = modifier,
        content = { data -> Snackbar(snackbarData = data) },
    )
}

/**
 * Sample screen driven by fixed state with no-op callbacks, so taps and edits change nothing.
 */
@Composable
fun GuestRoomComponentPreview() {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Two sample guests with the same rewards number.
        val guests = listOf(
            Guest("John", "Doe", "1111222233334444", null),
            Guest("Jane", "Doe", "1111222233334444", null)
        )

        // The list index is passed as each GuestCardInfo's second argument.
        val guestInfos = guests.mapIndexed { index, guest ->
            GuestCardInfo(guest, index)
        }

        // Calls the stateless overload directly, so no view model or Koin setup is needed.
        RoomGuestsComponent(
            state = RoomGuestsState(
                allGuestsInfo = guestInfos,
                roomNumber = 1
            ),
            onBackPressed = {},
            onUIEvent = {}
        )
    }
}
