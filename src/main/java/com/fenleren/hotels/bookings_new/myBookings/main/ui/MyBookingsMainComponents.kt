/*
 * Renders the bookings screen: a scaffold holding a modal bottom sheet, which in turn holds a
 * toolbar, category tabs and a pager with one pull-to-refresh list per booking category, plus
 * snackbars, dialogs, a loading overlay and an optional digital key button. Data comes in as
 * MyBookingsMainState. Actions on the main screen go out as MyBookingsMainUIEvent values through
 * onUIEvent, and sheet visibility goes out through toggleBottomBar. MyBookingsMainComponent owns
 * the sheet state and passes openSheet down to MyBookingsMainContent. That content loads data
 * once, pages through the categories and reports page changes. The plain helpers at the end build
 * share text, a calendar subtitle and empty-state labels.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.common.SnackbarPermissionContent
import com.fenleren.hotels.compose.common.SnackBarTextContent
import com.fenleren.hotels.compose.common.SnackbarRadisson
import com.fenleren.hotels.compose.components.DisplayCard
import com.fenleren.hotels.compose.components.DisplayCardConfig
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RadissonSpinner
import com.fenleren.hotels.compose.components.RoundedActionButtonSlim
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.digitalkey.fab.ui.CreateKeyState
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyFab
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import kotlinx.coroutines.launch

/**
 * Screen root: the state flags decide which snackbar, dialog, overlay and button are composed.
 * Each dismissal is reported as an event, and no flag is cleared locally, so overlays disappear
 * only when the caller sends new state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyBookingsMainComponent(
    state: MyBookingsMainState,
    createKeyState: CreateKeyState,
    onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    toggleBottomBar: (Boolean) -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // Both snackbar flags are folded into one key, so the effect below restarts only when this
    // combined value flips. If one flag is already true and the other turns true, nothing
    // restarts.
    val showSnackbar = state.showSnackbarCalendarError || state.showSnackbarCopyAddress
    // showSnackbar suspends until the snackbar is dismissed or its action is tapped. When both
    // flags are set, the calendar snackbar runs to completion before the copy-address one is
    // shown.
    LaunchedEffect(showSnackbar) {
        if (state.showSnackbarCalendarError) {
            when (scaffoldState.snackbarHostState.showSnackbar(
                context.labelManager.getLabel(R.string.appBpPermissionForAddToCalendar),
                context.labelManager.getLabel(R.string.appBpAllow)
            )) {
                // Tapping the allow action requests calendar permissions; any other close is
                // treated as a plain dismissal.
                SnackbarResult.ActionPerformed -> onUIEvent(MyBookingsMainUIEvent.CalendarPermissionsAllow)
                SnackbarResult.Dismissed -> onUIEvent(MyBookingsMainUIEvent.DismissDialogs)
            }
        }
        if (state.showSnackbarCopyAddress) {
            when (scaffoldState.snackbarHostState.showSnackbar(
                context.labelManager.getLabel(R.string.appRewardsAddressCopied)
            )) {
                // No action label is passed for this snackbar, so in practice only the dismissal
                // branch reports back.
                SnackbarResult.ActionPerformed -> {}
                SnackbarResult.Dismissed -> onUIEvent(MyBookingsMainUIEvent.DismissDialogs)
            }
        }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            MyBookingsSnackbar(
                isPermission = state.showSnackbarCalendarError,
                snackbarHostState = scaffoldState.snackbarHostState
            )
        }
    ) { padding ->
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        val coroutineScope = rememberCoroutineScope()
        // The trailing Unit makes the lambda type () -> Unit instead of returning the launched
        // Job, matching the openSheet parameter of MyBookingsMainContent.
        val closeSheet = {
            coroutineScope.launch { sheetState.hide() }
            Unit
        }
        val openSheet = {
            coroutineScope.launch { sheetState.show() }
            Unit
        }
        // Keeps the bottom bar in sync with the sheet visibility
        LaunchedEffect(sheetState.targetValue) {
            // Keyed on targetValue rather than currentValue, so the bar is toggled as soon as a
            // show or hide animation starts. Hidden passes true and any visible state passes
            // false.
            toggleBottomBar(sheetState.targetValue == ModalBottomSheetValue.Hidden)
        }
        ModalBottomSheetLayout(
            sheetContent = {
                // The sheet shows the actions, directions or profile choice that the state selects.
                with(MyBookingsSheetContent(state, onUIEvent, CloseSheet(coroutineScope, sheetState), context)) { Content() }
            },
            modifier = Modifier.padding(padding),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetElevation = 0.dp,
            sheetBackgroundColor = RadissonHotelTheme.colors.white
        ) {
            // openSheet is the only route by which the content can raise the sheet; closing is
            // left to the sheet content through CloseSheet.
            MyBookingsMainContent(
                state = state,
                onUIEvent = onUIEvent,
                openSheet = openSheet
            )
        }
    }

    // Either the general loading flag or the invoice loading flag shows the same overlay, composed
    // after the scaffold.
    if (state.isLoading || state.isLoadingInvoice) {
        Loading()
    }

    if (state.showAddToCalendarDialog) {
        val body = DialogBody(
            title = label(R.string.rwModalSuccessTitle),
            body = label(R.string.appGeneralOkFromAddCalendar),
            icon = R.drawable.ic_check
        )
        // remember keeps one dismiss lambda per onUIEvent instance, so recompositions do not hand
        // the dialog a new callback.
        val onDismiss = remember(onUIEvent) {
            { onUIEvent(MyBookingsMainUIEvent.DismissDialogs) }
        }
        RadissonDialog(body, onDismissRequested = onDismiss)
    }

    // Success dialog for an invoice request. Its close button and outside dismissal both send
    // DismissDialogs.
    if (state.showRequestInvoiceDialog) {
        val body = DialogBody(
            title = label(R.string.prInvoiceAlertSuccessTitle),
            body = label(R.string.prInvoiceAlertSuccessDescrip),
            acceptButton = label(R.string.cdCloseButton),
            icon = R.drawable.rhg_ic_ok_tick,
            iconTint = RadissonHotelTheme.colors.statementPoints,
            iconSize = 44
        )
        val onDismiss = remember(onUIEvent) {
            { onUIEvent(MyBookingsMainUIEvent.DismissDialogs) }
        }
        RadissonDialog(body, onDismissRequested = onDismiss)
    }

    // A non-null error shows an error dialog whose dismissal sends DismissError rather than
    // DismissDialogs.
    state.error?.let { error ->
        val onDismiss = remember(onUIEvent) {
            { onUIEvent(MyBookingsMainUIEvent.DismissError) }
        }
        ErrorDialog(error, onDismiss)
    }

    // The key button needs both the compile-time feature flag and the active category to be
    // selected; on the past or cancelled tabs it is not composed.
    if (FeatureFlags.ENABLE_DIGITAL_KEY &&
        state.selectedBookingCategoryModel == BookingCategoryModel.ACTIVE
    ) {
        DigitalKeyFab(
            createKeyState,
            modifier = Modifier.padding(end = 16.dp, bottom = 66.dp)
        )
    }
}

/**
 * Pager-based body: the tabs and the pager share pagerState. A tab tap scrolls the pager, and
 * every page the pager lands on is reported back through onUIEvent.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun MyBookingsMainContent(
    state: MyBookingsMainState,
    onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    openSheet: () -> Unit
) {
    // The page count is the number of BookingCategoryModel constants, so page index and enum
    // ordinal must line up. For example, the constant with ordinal 1 is page 1.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { BookingCategoryModel.values().size }
    )
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so LoadData is sent once when this content enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onUIEvent(MyBookingsMainUIEvent.LoadData)
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.loyaltyBackground),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        MyBookingsToolbar(
            isB2B = state.isB2B,
            profileType = state.profileType,
            onMemberTypeClicked = remember(onUIEvent, openSheet) {
                {
                    // The event is sent before the sheet opens, so the state can select the
                    // profile-type sheet content as the sheet animates in.
                    onUIEvent(MyBookingsMainUIEvent.MemberType)
                    openSheet()
                }
            }
        )

        BookingTypeSelection(
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            tabs = state.bookingCategoryModels,
            selectedTab = state.selectedBookingCategoryModel,
            onSelectedChange = { category ->
                coroutineScope.launch {
                    // A tap only scrolls the pager and sends no event itself. The highlighted tab
                    // changes once state.selectedBookingCategoryModel changes.
                    pagerState.animateScrollToPage(category.ordinal)
                }
            }
        )

        Spacer(Modifier.height(24.dp))
        // Reports every page change of the pager
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the current page when collection starts, then each distinct new
            // value. The collector restarts only if a new pagerState is created.
            snapshotFlow { pagerState.currentPage }.collect(TabSelectionCollector<Int>(onUIEvent))
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
        ) { page ->
            val itemsState = state.getBookingByPage(page)
            // Created inside the page lambda, so each composed page keeps its own scroll position.
            val listState = rememberLazyListState()
            // The refresh event carries no page, so whichever page is pulled sends the same
            // Refresh event.
            val pullRefreshState = rememberPullRefreshState(
                itemsState.isRefreshing,
                remember(onUIEvent) {
                    { onUIEvent(MyBookingsMainUIEvent.Refresh) }
                }
            )

            // During a page's first load the spinner replaces the whole list, so pull-to-refresh
            // is not available until isLoading turns false.
            if (!itemsState.isLoading) {
                Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(RadissonHotelTheme.colors.loyaltyBackground)
                            .padding(horizontal = 24.dp),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                    ) {

                        // BookingsLazyContent returns a function that is applied to this
                        // LazyListScope to add the page's items.
                        BookingsLazyContent(
                            itemsState,
                            state,
                            onUIEvent,
                            openSheet
                        )(this)
                    }
                    // Placed after the list in the same Box, so the indicator draws on top of it
                    // at the top centre.
                    PullRefreshIndicator(
                        itemsState.isRefreshing,
                        pullRefreshState,
                        Modifier.align(Alignment.TopCenter)
                    )
                }
            } else {
                Box(
                    Modifier.fillMaxSize()
                ) {
                    RadissonSpinner(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * Tappable banner that calls findBooking. It shows a label and a right arrow, spread to opposite
 * ends of a rounded card.
 */
@Composable
internal fun FindYourBookingBanner(findBooking: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = RadissonHotelTheme.colors.loyaltyForeground,
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 24.dp, vertical = 28.dp)
            .clickable(onClick = findBooking),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(
            label = R.string.prCantFindYourReservation,
            style = RadissonHotelTheme.typography.body1.bold.white
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_slim),
            contentDescription = "arrow_right_slim",
            modifier = Modifier.padding(end = 6.dp),
            tint = RadissonHotelTheme.colors.white
        )
    }
}

@Composable
private fun BookingTypeSelection(
    modifier: Modifier = Modifier,
    tabs: List<BookingCategoryModel>,
    selectedTab: BookingCategoryModel,
    onSelectedChange: (BookingCategoryModel) -> Unit
) {
    LazyRow(modifier = modifier.fillMaxWidth()) {
        // Items are built by index; the index and the LazyItemScope are passed to the function
        // TabItem returns.
        items(tabs.size) { TabItem(tabs, selectedTab, tabs, onSelectedChange)(this, it) }
    }
}

/**
 * Empty-state card. When image is null, DisplayCard receives null for both the image URL and the
 * alt text, along with the error placeholder resource.
 */
@Composable
fun NoContentCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    image: ExternalImage?,
    title: String,
    description: String?,
    @StringRes
    buttonTextRes: Int,
    onClick: () -> Unit
) {
    DisplayCard(
        modifier = modifier.fillMaxWidth(),
        imageUrl = image?.url,
        imageAltText = image?.displayText,
        placeHolderRes = R.drawable.place_holder_error,
        config = DisplayCardConfig(
            size = DisplayCardConfig.Size.LARGE,
            alignment = DisplayCardConfig.Alignment.IMAGE_BOTTOM,
            backgroundColor = backgroundColor
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = textColor,
                style = RadissonHotelTheme.typography.h6.bold
            )
            // A null description drops both the text and its 8dp spacer, so the title sits 16dp
            // above the button.
            description?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = it,
                    color = textColor,
                    style = RadissonHotelTheme.typography.body2
                )
            }
            Spacer(Modifier.height(16.dp))
            RoundedActionButtonSlim(
                text = label(buttonTextRes),
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick
            )
        }
    }
}

/**
 * The permission layout is chosen when isPermission is true. The caller passes
 * showSnackbarCalendarError, so only the calendar snackbar gets it.
 */
@Composable
private fun MyBookingsSnackbar(
    isPermission: Boolean,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    SnackbarRadisson(
        snackbarHostState = snackbarHostState,
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 72.dp),
        content = { snackbarData ->
            if (isPermission) {
                SnackbarPermissionContent(data = snackbarData)
            } else {
                SnackBarTextContent(data = snackbarData)
            }
        }
    )
}

@Composable
private fun MyBookingsToolbar(
    isB2B: Boolean,
    profileType: ProfileTypeModel,
    onMemberTypeClicked: () -> Unit
) {
    // The title is centred for non-B2B users and start-aligned for B2B users, whose profile
    // selector fills the actions slot.
    TopAppBar(
        title = {
            Label(
                label = R.string.appBmMyReservations,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                textAlign = if (!isB2B) TextAlign.Center else TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RadissonHotelTheme.typography.toolbar
            )
        },
        backgroundColor = RadissonHotelTheme.colors.loyaltyBackground,
        elevation = 0.dp,
        modifier = Modifier
            .testId("MyBookingsToolbar")
            .padding(end = 20.dp),
        actions = {
            if (isB2B) {
                Row(
                    modifier = Modifier
                        .background(
                            color = RadissonHotelTheme.colors.white,
                            RoundedCornerShape(28.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .clickable(onClick = onMemberTypeClicked)
                        .testId("ProfileTypeModelSelector"),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // BUSINESS shows the case icon; any other profile type shows the account icon.
                    Icon(
                        painter = painterResource(
                            id = if (profileType == ProfileTypeModel.BUSINESS) {
                                R.drawable.ic_case
                            } else R.drawable.profile_menu_icon_account
                        ),
                        contentDescription = null,
                        tint = RadissonHotelTheme.colors.loyaltyVip
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down_old),
                        contentDescription = null,
                        tint = RadissonHotelTheme.colors.loyaltyVip
                    )
                }
            }
        }
    )
}
/**
 * getPlurals picks the plural form by room count. For example, 2 rooms selects the form for 2,
 * with the hotel name and both dates as format arguments.
 */
internal fun getShareText(context: Context, sheet: MyBookingsMainSheet.Actions): String {
    return context.labelManager.getPlurals(
        R.string.appGeneralShareBookingByMail1,
        sheet.booking.rooms,
        *arrayOf(
            sheet.booking.hotelInfo.name,
            sheet.booking.checkInDate.formatPattern("EEEE dd LLLL yyyy"),
            sheet.booking.checkOutDate.formatPattern("EEEE dd LLLL yyyy")
        )
    )
}

/**
 * Builds a range from check-in to check-out using day and abbreviated month, joined by " - ".
 */
internal fun addToCalendarSubtitle(booking: MyBooking) =
    "${booking.checkInDate.formatPattern("dd LLL")} - " +
            booking.checkOutDate.formatPattern("dd LLL")

/**
 * The when is an expression over an enum and has no else branch. Adding a BookingCategoryModel
 * constant therefore fails to compile here until it gets a label.
 */
@Composable
internal fun labelNoReservation(model: BookingCategoryModel) =
    label(
        when (model) {
            BookingCategoryModel.ACTIVE -> R.string.paDontHaveAnyUncomingReservation
            BookingCategoryModel.PAST -> R.string.paDontHaveAnyPastReservation
            BookingCategoryModel.CANCELLED -> R.string.paDontHaveAnyCancelledReservation
        }
    )
