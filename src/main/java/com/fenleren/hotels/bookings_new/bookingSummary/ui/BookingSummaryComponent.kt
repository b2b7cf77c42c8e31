/*
 * Builds the booking summary screen in Compose. The public overload collects the view model's
 * booking and create-key states, creates the toolbar, snackbar and bottom-sheet state holders, and
 * wraps events so some of them open the sheet before reaching the view model. It then hands
 * everything to a private, stateless overload that lays out the scaffold, sheet, list, dialogs and
 * optional key button. Sheet visibility drives the host's bottom bar, and state flags in
 * BookingSummaryState decide which snackbar, dialog or loading overlay appears. Two helpers build
 * the share-by-mail text and a check-in to check-out subtitle.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue.Hidden
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryHeaderSection
import com.fenleren.hotels.bookings_new.myBookings.linkReservation.LinkReservationDialog
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffold
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.collapsing_toolbar.SnapConfig
import com.fenleren.hotels.compose.collapsing_toolbar.rememberCollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.common.SnackbarRadisson
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.color_modal_grey
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.digitalkey.fab.ui.CreateKeyState
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyFab
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.label
import kotlinx.coroutines.launch

/**
 * Of the two overloads, this is the one that holds the view model; it turns view-model state into
 * plain values and callbacks for the private overload below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BookingSummaryComponent(
    viewModel: BookingSummaryViewModel,
    showBottomBar: (visible: Boolean) -> Unit,
    onBack: () -> Unit,
    navigate: (roomNumber: BookingDetail) -> Unit
) {

    // Both flows are collected as Compose state, so each new emission recomposes the screen with
    // the latest value.
    val state by viewModel.state.collectAsState()
    val stateCreateKey by viewModel.createKeyState.collectAsState()

    val context = LocalContext.current

    val collapsingScaffoldState = rememberCollapsingToolbarScaffoldState()
    val snackbarHostState = remember { SnackbarHostState() }
    val modalBottomSheetState = rememberModalBottomSheetState(initialValue = Hidden, skipHalfExpanded = true)

    val coroutineScope = rememberCoroutineScope()

    // The sheet's show() and hide() suspend while they animate, so these click-safe lambdas launch
    // them in the remembered scope, which is cancelled when this composable leaves composition.
    val openSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }

    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }

    // Data loading goes through LaunchOnResume instead of a one-time effect, so loadData is
    // triggered from that helper rather than only on first composition.
    LaunchOnResume { viewModel.loadData() }

    // Keyed on targetValue rather than currentValue, so the bottom bar hides as soon as the sheet
    // starts opening and returns as soon as it starts hiding; with skipHalfExpanded, Expanded is
    // the non-Hidden target that hides it.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        when (modalBottomSheetState.targetValue) {
            Hidden -> {
                showBottomBar(true)
            }
            else -> {
                showBottomBar(false)
            }
        }
    }

    // The key is the OR of both flags, so the effect restarts only when that combined value flips;
    // if both are true, the calendar snackbar runs first and the copy-address one follows after it
    // ends, because showSnackbar suspends.
    LaunchedEffect(state.showSnackbarCalendarError || state.showSnackbarCopyAddress){
        if(state.showSnackbarCalendarError){

            val label = context.getLabelManager().getLabel(R.string.appBpPermissionForAddToCalendar)
            val allow = context.getLabelManager().getLabel(R.string.appBpAllow)

            // showSnackbar suspends until the snackbar is dismissed or its action is pressed; a
            // dismissal clears the flags through DismissDialogs, while the Allow action sends
            // CalendarPermissionsAllow instead.
            when (snackbarHostState.showSnackbar(
                message = label,
                actionLabel = allow
            )) {
                SnackbarResult.Dismissed -> {
                    viewModel.onUIEvent(BookingSummaryUIEvent.DismissDialogs)
                }
                SnackbarResult.ActionPerformed -> {
                    viewModel.onUIEvent(BookingSummaryUIEvent.CalendarPermissionsAllow)
                }
                else -> {}
            }
        }

        if(state.showSnackbarCopyAddress){
            val label = context.getLabelManager().getLabel(R.string.appRewardsAddressCopied)
            // No action label is passed here, so only a dismissal leads to an event, and that
            // event resets the flag.
            val result = snackbarHostState.showSnackbar(message = label)
            if(result == SnackbarResult.Dismissed) {
                viewModel.onUIEvent(BookingSummaryUIEvent.DismissDialogs)
            }
        }
    }

    // The three sheet-opening events start the show animation first; every event, including those
    // three, is then forwarded to the view model.
    val onUIEvent: (event:BookingSummaryUIEvent) -> Unit = {
        when (it){
            is BookingSummaryUIEvent.GetDirections -> openSheet()
            is BookingSummaryUIEvent.Actions -> openSheet()
            is BookingSummaryUIEvent.SeeRoomDetails -> openSheet()
            else -> {}
        }
        viewModel.onUIEvent(it)
    }

    val dismissErrorDialog : () -> Unit = {
        viewModel.dismissErrorDialog()
    }

    BookingSummaryComponent(
        state = state,
        stateCreateKey = stateCreateKey,
        collapsingScaffoldState = collapsingScaffoldState,
        snackbarHostState = snackbarHostState,
        modalBottomSheetState = modalBottomSheetState,
        onUIEvent = onUIEvent,
        onBackPressed = onBack,
        closeSheet = closeSheet,
        dismissErrorDialog = dismissErrorDialog,
        navigate = navigate
    )
}

/**
 * Gives the toolbar's remaining collapsible height, height minus minHeight, run through toDp() and
 * wrapped as Dp; it is 0 when the toolbar sits at its minimum height.
 */
@Composable
internal fun getYOffsetInDp(state: CollapsingToolbarScaffoldState): Dp = with(state.toolbarState) {
    (height - minHeight).toFloat().toDp().dp
}

/**
 * Takes all state holders and callbacks from the caller, so it reads state but never changes it
 * directly; changes go out through the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun BookingSummaryComponent(
    state: BookingSummaryState,
    stateCreateKey: CreateKeyState,
    collapsingScaffoldState: CollapsingToolbarScaffoldState,
    snackbarHostState: SnackbarHostState,
    modalBottomSheetState: ModalBottomSheetState,
    onUIEvent: (event: BookingSummaryUIEvent) -> Unit,
    closeSheet: () -> Unit,
    dismissErrorDialog: () -> Unit,
    onBackPressed: () -> Unit,
    navigate: (roomNumber: BookingDetail) -> Unit
) {

    val context = LocalContext.current

    // The Box layers the optional key button over the scaffold so it can be aligned to the
    // bottom-end corner.
    Box(modifier = Modifier.fillMaxSize()) {
        CollapsingToolbarScaffold(
            state = collapsingScaffoldState,
            snackbarHostState = snackbarHostState,
            headerContent = {
                BookingSummaryHeaderSection(
                    hotelInfo = state.hotelInfo,
                    scaffoldState = collapsingScaffoldState,
                    onActionsClicked = {
                        if (state.bookingDetails != null && state.hotelInfo != null) {
                            // Actions needs both booking details and hotel info, so the header's
                            // actions click does nothing until both are loaded.
                            onUIEvent(BookingSummaryUIEvent.Actions(state.bookingDetails, state.hotelInfo))
                        }
                    },
                    onBackPressed = onBackPressed
                )
            },
            snapConfiguration = SnapConfig(),
            snackbarHost = {
                if (state.showSnackbarCalendarError || state.showSnackbarCopyAddress) {

                    // The host slot renders only while a snackbar flag is set; the text chosen
                    // here matches the message the effect passes, with the calendar message
                    // winning when both flags are on, and 72.dp of bottom padding raises it.
                    SnackbarRadisson(
                        snackbarHostState = snackbarHostState,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 72.dp)
                    ) {
                        Text(
                            text = if (state.showSnackbarCalendarError) label(R.string.appBpPermissionForAddToCalendar)
                            else label(R.string.appRewardsAddressCopied)
                        )
                    }
                }
            }
        ) {
            // The sheet content comes from BookingSummarySheetLayout, which receives closeSheet so
            // the sheet's own controls can hide it; the screen body is the sheet layout's main
            // content.
            ModalBottomSheetLayout(
                sheetState = modalBottomSheetState,
                sheetContent = BookingSummarySheetLayout(state, onUIEvent, collapsingScaffoldState, closeSheet, context),
                sheetElevation = 0.dp,
                sheetBackgroundColor = RadissonHotelTheme.colors.white,
                sheetShape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp
                )
            ) {
                BookingSummaryContent(
                    state = state,
                    onUIEvent = onUIEvent,
                    dismissErrorDialog = dismissErrorDialog,
                    navigate = navigate
                )
            }
        }

        // The key button is composed only when the digital key feature flag is on, and it is fed
        // the create-key state collected from the view model.
        if (FeatureFlags.ENABLE_DIGITAL_KEY){
            DigitalKeyFab(
                createKeyState = stateCreateKey,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 66.dp)
            )
        }
    }

}

/**
 * Lays out a bottom-sheet body that fills the given fraction of the available height (0.9 by
 * default), with a 64 by 8 dp grey handle above a scrolling area.
 */
@Composable
internal fun ScrollableModalContent(
    modalHeightFraction: Float = 0.9f, // Adjust as needed
    content: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxHeight(modalHeightFraction),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .width(64.dp)
                .height(8.dp)
                .background(color_modal_grey)
                .clip(RoundedCornerShape(2.dp))
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only this inner column scrolls, so the handle and its spacers stay fixed at the top
        // while long content moves.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }

}

@Composable
private fun BookingSummaryContent(
    state: BookingSummaryState,
    onUIEvent: (event: BookingSummaryUIEvent) -> Unit,
    dismissErrorDialog: () -> Unit,
    navigate: (roomNumber: BookingDetail) -> Unit
) {
    // Items are emitted in display order; the 80.dp bottom padding keeps the last item clear of
    // the key button, and 24.dp separates items.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.loyaltyBackground),
        contentPadding = PaddingValues(bottom = 80.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The check-in/out module shows only when the booking is eligible for it.
        state.bookingCheckInCheckOut?.takeIf { it.isCICOEligible }?.let {
            // Each item builder call returns a block that is run here with the lazy item scope as
            // receiver.
            item { BookingSummaryCicoItem(it, onUIEvent)(this) }
        }

        // The dates and promocode items are added even when booking details are null, so they can
        // render from the rest of the state.
        item { BookingSummaryDatesItem(state, navigate, onUIEvent)(this) }

        state.bookingDetails?.let {
            item { BookingDetailsItem(it, onUIEvent)(this) }
        }

        item { PromocodeItem(state, onUIEvent)(this) }

        // One lazy item per room; the index ties each card's events to its room.
        state.bookingDetails?.rooms?.forEachIndexed { index, room ->
            item { with(BookingSummaryRoomItem(index, room, state, onUIEvent)) { invoke() } }
        }

        item { with(BookingSummaryPersonalDetailsItem(state)) { invoke() } }

        item { with(BookingSummaryPaymentsItem(state)) { invoke() } }

        item { with(BookingSummaryMoreActionsItem(state, onUIEvent)) { invoke() } }

        // Cancellation policies come from the booking's rate conditions, so this item exists only
        // once booking details are loaded.
        state.bookingDetails?.let {
            item {
                CancellationAndPrivacyPolicies(
                    cancellationPolicy = it.stay.rate.conditions.cancellationPoliciesExtended,
                    onUIEvent = onUIEvent
                )
            }
        }

    }

    // The loading overlay and dialogs are composed after the list, each while its own flag is set,
    // so more than one can show at the same time.
    if (state.isLoading) {
        Loading()
    }

    if (state.showAddToCalendarDialog){
        RadissonDialog(
            dialogBody = DialogBody(
                title = label(R.string.rwModalSuccessTitle),
                body = label(R.string.appGeneralOkFromAddCalendar),
                icon = R.drawable.ic_check
            ),
            onDismissRequested = {
                onUIEvent(BookingSummaryUIEvent.DismissDialogs)
            }
        )
    }

    // Dismissing the link-reservation dialog sends its own event rather than DismissDialogs.
    if (state.showLinkReservationDialog){
        LinkReservationDialog (onDismiss = {
            onUIEvent(BookingSummaryUIEvent.OnDismissLinkReservation)
        })
    }

    // A non-null error shows the error dialog; its dismissal goes straight to dismissErrorDialog,
    // not through onUIEvent.
    state.error?.let{
        ErrorDialog(
            error = it,
            onDismissRequested = dismissErrorDialog
        )
    }

}

/**
 * The room count picks the plural form of the share text, for example the plural wording for two
 * rooms, and the hotel name plus both dates formatted as full weekday, day, full month and year
 * fill its arguments.
 */
internal fun getShareText(context: Context, sheet: BookingSummarySheetContent.HeaderActions): String {
    return context.getLabelManager().getPlurals(
        R.string.appGeneralShareBookingByMail1,
        sheet.bookingDetail.rooms.size,
        sheet.hotelInfo.name,
        sheet.bookingDetail.stay.checkInDate.formatPattern("EEEE dd LLLL yyyy"),
        sheet.bookingDetail.stay.checkOutDate.formatPattern("EEEE dd LLLL yyyy")
    )
}

/**
 * Each date is formatted as day and short month; a null date becomes an empty string on its side,
 * so two null dates give just " - ".
 */
internal fun BookingSummaryState.getAddToCalendarSubtitle(): String {
    return "${checkInDate?.formatPattern("dd LLL") ?: ""} - ${checkOutDate?.formatPattern("dd LLL") ?: ""}"
}
