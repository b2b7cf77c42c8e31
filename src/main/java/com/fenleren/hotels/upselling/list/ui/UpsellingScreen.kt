/*
 * Shows the upselling step of a booking as a Compose screen: a header with a timer, room chips and
 * stay-option tabs, a scrolling list of cards, a footer with the total and a checkout button, and
 * a modal bottom sheet with a price summary. The first overload collects the view model's state
 * and passes it to the stateless overload. Every user event leaves the screen as an
 * UpsellingAction through one onAction callback. Side effects keyed on state fields trigger the
 * initial reload, set the timer and sync the list with the tabs.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.checkout.timer.TimerComponent
import com.fenleren.hotels.checkout.timer.TimerViewModel
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.ErrorTimeOutDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.common.ChipsHorizontalList
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.common.TabTitleRow
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.R
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.upselling.ui.UpsellingActivity
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Each emission of the view model's state recomposes this function, and the new snapshot is passed
 * to the overload below. viewModel::onAction is a bound reference, so every action goes straight
 * back to this view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpsellingScreen(
    viewModel: UpsellingViewModel,
    navigateFromCheckout: Boolean,
    onBackPressed: () -> Unit,
) {
    val screenState by viewModel.state.collectAsState()
    UpsellingScreen(screenState, navigateFromCheckout, viewModel::onAction, onBackPressed)
}

/**
 * All content comes from state. The screen itself holds only the sheet state, the list scroll
 * state and the timer view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpsellingScreen(
    state: UpsellingScreenState,
    navigateFromCheckout: Boolean,
    onAction: (UpsellingAction) -> Unit,
    onBackPressed: () -> Unit,
) {

    // The timer view model is scoped to the hosting activity, so other composables that use the
    // same owner share this instance. The `as` cast throws a ClassCastException if the screen is
    // hosted by any other context.
    val timerViewModel: TimerViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as UpsellingActivity)

    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // hide() and show() are suspend functions that animate the sheet, so the click callbacks
    // launch them in a scope tied to this composition. That scope is cancelled when the screen
    // leaves composition.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }
    val openSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }

    // A Unit key runs this once on entering composition. It does not run again on recomposition,
    // only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        onAction(UpsellingAction.ReloadPreBooking)
    }

    // Runs again whenever the expiration changes, for example after a reload returns a new
    // prebooking. When the expiration is null the timer is not touched and keeps its earlier
    // setup.
    LaunchedEffect(state.preBooking?.expirationDateTime) {
        state.preBooking?.expirationDateTime?.let {
            timerViewModel.setUpTimer(it)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        ModalBottomSheetLayout(
            sheetContent = {
                BookingPriceSummarySheet(closeSheet, state, onAction)
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            sheetElevation = 0.dp,
            sheetBackgroundColor = RadissonHotelTheme.colors.white
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RadissonHotelTheme.colors.lightGrayBackground)
            ) {
                RadissonToolbar(
                    label = R.string.upsellTitle,
                    backgroundColor = RadissonHotelTheme.colors.lightGrayBackground,
                    elevation = 0.dp,
                    onBackPressed = onBackPressed
                )

                val listState: LazyListState = rememberLazyListState()
                val listCoroutineScope = rememberCoroutineScope()
                // firstIndex is kept as a State object rather than a delegated value, so the
                // callee reads the current index when it runs. derivedStateOf means readers are
                // notified only when the value actually changes.
                val firstIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
                val firstIndexOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

                // This effect is keyed only on the scroll offset, so it reruns on every pixel of
                // scroll. firstIndex is read here but is not a key. The tab follows the list.
                LaunchedEffect(firstIndexOffset) {
                    reportListScrolled(state, firstIndex, onAction)
                }

                // The key covers both the true and the false transition, and the effect also runs
                // once on first composition.
                LaunchedEffect(state.isTabSelected) {
                    tabAfterSelectSequence(state, listState, onAction)
                }

                // A composition-bound scope is passed together with the list state. The effect
                // reruns whenever the scrollToTop flag changes value.
                LaunchedEffect(state.scrollToTop) {
                    scrollToTopIfRequested(state, listCoroutineScope, listState, onAction)
                }

                Column {
                    // While the skeleton is shown it replaces the whole header, timer included.
                    if (state.showSkeleton) {
                        UpsellingListHeaderSkeleton()
                    } else {
                        val selectedRoom = state.selectedRoom
                        // With no selected room the tab list is empty. The tabs are hidden in that
                        // case anyway, because they need a selected room.
                        val stayOptionTypes = selectedRoom?.run {
                            getStayOptionTypes()
                        } ?: emptyList()
                        // remember(onAction) keeps the same handler instances across
                        // recompositions, so the header gets stable callbacks until onAction
                        // itself changes.
                        UpsellingHeader(
                            timerViewModel,
                            state.preBookingRooms,
                            stayOptionTypes,
                            state.selectedRoom,
                            state.selectedStayOptionType,
                            remember(onAction) { RoomSelectHandler(onAction) },
                            remember(onAction) { TabSelectHandler(onAction) }
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // weight(1f) gives the list only the height left below the header, so the header
                // stays fixed while the cards scroll.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testId("upsellingCardsList"),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    upsellingCards(state, onAction)
                }
            }
        }

        // This column is drawn after the sheet layout in the Box, so it sits on top of the list
        // and of the open sheet, pinned to the bottom edge.
        Column(
            modifier = Modifier
                .background(DesignSystemTheme.colors.background)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Divider(
                color = RadissonHotelTheme.colors.grayDividerLighter,
                modifier = Modifier.fillMaxWidth()
            )
            if (state.showSkeleton) {
                UpsellingListFooterSkeleton()
            } else {
                // A tap anywhere on the footer opens the price summary sheet.
                UpsellingFooter(
                    modifier = Modifier
                        .clickable(onClick = openSheet)
                        .fillMaxWidth()
                        .padding(16.dp),
                    state = state,
                    navigateFromCheckout = navigateFromCheckout,
                    showUpArrow = true,
                    onAction = onAction
                )
            }
        }

        // A PREBOOKING_NOT_FOUND problem shows the timeout dialog, and any other error shows the
        // generic one. In both cases every way of closing the dialog sends the same
        // DismissErrorDialog carrying the error.
        state.error?.let {
            if (it.isApiProblem(ApiProblem.PREBOOKING_NOT_FOUND)) {
                ErrorTimeOutDialog(
                    onAccept = { onAction(UpsellingAction.DismissErrorDialog(it)) },
                    onDismissRequested = { onAction(UpsellingAction.DismissErrorDialog(it)) }
                )
            } else {
                ErrorDialog(
                    error = it,
                    onDismissRequested = { onAction(UpsellingAction.DismissErrorDialog(it)) }
                )
            }
        }

        // A non-null removeItem shows a delete confirmation. Cancel and outside dismiss both send
        // DismissSwipeDeleteDialog. Accept sends the item's code and room reservation id, which is
        // why that lambda is not remembered: it captures the current item.
        state.removeItem?.let {
            RadissonDialog(
                DialogBody(
                    title = label(R.string.upsellUpgradeWantToDelete),
                    acceptButton = label(R.string.ppDelete),
                    cancelButton = label(R.string.ppDiscardChanges),
                    icon = R.drawable.ic_error_icon
                ),
                onDismissRequested = remember(onAction) { { onAction(UpsellingAction.DismissSwipeDeleteDialog) } },
                cancelable = true,
                onCancelClicked = remember(onAction) { { onAction(UpsellingAction.DismissSwipeDeleteDialog) } },
                onAcceptClicked = {
                    onAction(UpsellingAction.DeleteStayOption(it.code, it.roomReservationId))
                }
            )
        }

        // The spinner is skipped while the skeleton is showing, so the two never appear together.
        // Being the last child, it is drawn above everything else.
        if (state.isLoading && !state.showSkeleton) {
            Loading()
        }
    }

}

@Composable
private fun UpsellingHeader(
    model: TimerViewModel,
    rooms: List<CheckoutRoomModel>,
    stayOptionTypes: List<StayOptionType>,
    selectedRoom: CheckoutRoomModel?,
    selectedStayOptionType: StayOptionType?,
    onRoomSelected: (CheckoutRoomModel?) -> Unit,
    onStayOptionTypeSelected: (StayOptionType) -> Unit
) {
    // The label manager is resolved from Koin and builds the chip and tab texts.
    val labelManager: LabelManager = koinInject()

    Column(modifier = Modifier.fillMaxWidth()) {
        TimerComponent(model)

        // Chips appear only when there is more than one room and one is selected. A single-room
        // booking shows only the timer and the tabs. canUnselectItem = false keeps one room always
        // selected.
        if (rooms.size > 1 && selectedRoom != null) {
            Spacer(modifier = Modifier.height(8.dp))
            ChipsHorizontalList(
                items = rooms,
                selectedItem = selectedRoom,
                onItemSelected = onRoomSelected,
                textProvider = { room -> labelManager.getLabel(R.string.appBpRoomDinamyc, room.roomNumber) },
                canUnselectItem = false,
                selectedBackground = RadissonHotelTheme.colors.backgroundIconsNearby,
                horizontalPadding = 16.dp,
                modifier = Modifier.testId("UpsellingRoomsChipList"),
            )
        }

        // A tab's text is its translated label when a label key exists. Otherwise it falls back to
        // the raw type string.
        if (selectedRoom != null && selectedStayOptionType != null) {
            Spacer(modifier = Modifier.height(16.dp))
            TabTitleRow(
                items = stayOptionTypes,
                selectedItem = selectedStayOptionType,
                onItemSelected = onStayOptionTypeSelected,
                textProvider = { stayOptionType ->
                    stayOptionType.label?.let { labelManager.getLabel(it) } ?: stayOptionType.type
                },
                modifier = Modifier.testId("UpsellingStayOptionTypeTabs"),
            )
        }
    }
}

@Composable
fun UpsellingFooter(
    modifier: Modifier = Modifier,
    state: UpsellingScreenState,
    navigateFromCheckout: Boolean,
    showUpArrow: Boolean,
    onAction: (UpsellingAction) -> Unit
) {
    UpsellingTotalPriceAndCTA(
        modifier = modifier,
        summary = state.preBooking?.priceSummary,
        hasAddedItems = state.hasAddedItems,
        isTaxIncluded = state.isTaxIncluded,
        showUpArrow = showUpArrow,
        onClickCTA = {
            onAction(UpsellingAction.ProceedToCheckout(navigateFromCheckout))
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BookingPriceSummarySheet(
    closeSheet: () -> Unit,
    screenState: UpsellingScreenState,
    onAction: (UpsellingAction) -> Unit
) {
    // screenHeightDp is already in dp. On an 800dp-tall screen the sheet is capped at 656dp,
    // leaving the top 144dp uncovered.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val maxSheetHeight = screenHeight - 144.dp

    // The 96dp bottom padding keeps the last summary rows above a bottom strip of that height.
    Column(
        modifier = Modifier
            .heightIn(max = maxSheetHeight)
            .background(RadissonHotelTheme.colors.white)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 96.dp)
    ) {
        // Each sheet callback is mapped to its own action: resetting a swipe, swiping a stay
        // option, or opening the details of a recommended offer.
        UpsellingPriceSummarySheet(
            state = screenState,
            closeSheet = closeSheet,
            onDismissSwipe = {
                onAction(UpsellingAction.BottomSheetResetSwipeDismiss)
            },
            upsellingItemSwipe = {
                onAction(UpsellingAction.BottomSheetStayOptionSwipe(it))
            },
            onClickUpsellingItem = { recommendedOffer ->
                onAction(UpsellingAction.SeeDetails(recommendedOffer))
            }
        )
    }
}
