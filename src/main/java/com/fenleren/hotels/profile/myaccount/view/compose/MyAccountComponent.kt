/*
 * Builds the account screen: a scrollable column of optional sections over a bottom sheet, with
 * dialogs, a loading indicator and a guided tutorial overlay. The stateful entry point collects
 * both view models' states and passes them, with their action handlers, to the stateless overload.
 * Sections tagged with showOnTutorial report their on-screen bounds as tutorial targets.
 * TutorialEffects adds two bottom-bar targets and the tutorial descriptions, and hides the real
 * bottom bar while the tutorial runs. While the bar is hidden, a bitmap of it is drawn at the end
 * of the column in its place.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.composeLabelManager
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.main.view.getMainActivity
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState
import com.fenleren.hotels.profile.myaccount.view.model.*
import com.fenleren.hotels.profile.myaccount.view.preview.MyAccountViewStateProvider
import com.fenleren.hotels.profile.myaccount.viewmodel.MyAccountViewModel
import com.fenleren.hotels.profile.tutorial.TutorialAction
import com.fenleren.hotels.profile.tutorial.TutorialComponent
import com.fenleren.hotels.profile.tutorial.TutorialComponentKey
import com.fenleren.hotels.profile.tutorial.TutorialComponentModel
import com.fenleren.hotels.profile.tutorial.TutorialDescriptionModel
import com.fenleren.hotels.profile.tutorial.TutorialViewModel
import com.fenleren.hotels.profile.tutorial.TutorialViewState
import kotlin.math.roundToInt
import org.koin.androidx.compose.koinViewModel

/**
 * Applied as the scaffold's bottom padding only while the tutorial is off, when the real bottom
 * bar overlaps the screen.
 */
private val BOTTOM_NAV_BAR_HEIGHT = 56.dp
/**
 * Each step of this width moves a tutorial arrow by one bottom-bar item; see
 * getBottomBarItemOffset.
 */
private val BOTTOM_NAV_BAR_ITEM_WIDTH = 78.dp

/**
 * Stateful entry point; both view states are collected here, so each emission recomposes the
 * stateless overload with the new values.
 */
@Composable
fun MyAccountComponent(
    viewModel: MyAccountViewModel,
    tutorialViewModel: TutorialViewModel = koinViewModel(),
    showTutorial: Boolean,
) {
    MyAccountComponent(
        state = viewModel.viewState.collectAsState().value,
        event = viewModel::onUIEvent,
        tutorialState = tutorialViewModel.viewState.collectAsState().value,
        tutorialAction = tutorialViewModel::onAction,
    )

    // The constant key runs start once when this composable enters composition, not on every
    // recomposition, after the first frame has been composed.
    LaunchedEffect(true) {
        viewModel.start(showTutorial)
    }
}

/**
 * Stateless overload; all data comes in through state and tutorialState and all input goes out
 * through event and tutorialAction, which lets the preview drive it with fixed values.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyAccountComponent(
    state: MyAccountViewState,
    event: (MyAccountUIEvent) -> Unit,
    tutorialState: TutorialViewState,
    tutorialAction: (TutorialAction) -> Unit,
) {
    val clipBoardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // The sheet starts collapsed and, with a zero peek height, stays fully hidden until expanded;
    // it is rebuilt only if the density changes.
    val bottomSheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = remember(density) { BottomSheetState(BottomSheetValue.Collapsed, density) }
    )
    // Starts at 0.dp and is filled in by the column's onGloballyPositioned callback; the tutorial
    // code reads it to place the bottom-bar targets.
    var columnHeight by remember { mutableStateOf(0.dp) }
    // May be null, so every use below goes through a safe call and is skipped when there is no
    // activity.
    val mainActivity = getMainActivity()

    // Bottom padding is 0.dp while the tutorial shows, because the real bar is hidden then;
    // otherwise it is 56.dp to clear the bar.
    BottomSheetScaffold(
        sheetContent = {
            SupportBottomSheetContent(
                data = state.support,
                open = remember(event) { NavigationForwarder(event) },
                onClose = BottomSheetCollapseAction(coroutineScope, bottomSheetState),
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = if (tutorialState.showTutorial) 0.dp else BOTTOM_NAV_BAR_HEIGHT
            ),
        scaffoldState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetPeekHeight = 0.dp,
        backgroundColor = RadissonHotelTheme.colors.loyaltyBackground
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .onGloballyPositioned {
                    // The callback sits inside verticalScroll, so it measures the full content
                    // height, not the viewport. The height of the no-internet view is subtracted
                    // and the result is converted to dp. Example at density 2.5: content 2000px
                    // minus a 100px box gives 1900px, which is 760dp. If there is no activity or
                    // no view, nothing is subtracted.
                    columnHeight = with(density) {
                        (it.size.height - (mainActivity?.findViewById<View>(
                            R.id.optionalNoInternetBox)?.height
                            ?: 0)).toDp()
                    }
                }
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each nullable section is composed only when its data is present. Every
            // NavigationForwarder is remembered on event, so it is recreated only when the event
            // lambda changes.
            state.memberData?.let { member ->
                MyAccountHeaderComponent(
                    data = member,
                    clipboardManager = clipBoardManager,
                    onShowSnackBar = ShowSnackBarLambda(coroutineScope, bottomSheetState),
                    context = context,
                    state = state,
                    event = event
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            // The trailing spacer sits inside the let, so an absent membership leaves no extra
            // gap.
            state.membership?.let {
                MyAccountMembershipComponent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .showOnTutorial(
                            key = TutorialComponentKey.COMPONENT_MEMBERSHIP_AND_TIERS,
                            scrollState = scrollState,
                            state = state,
                            tutorialAction = tutorialAction
                        ),
                    membership = it,
                    open = remember(event) { NavigationForwarder(event) },
                )
                Spacer(modifier = Modifier.size(16.dp))
            }
            // Registered as a tutorial target under COMPONENT_BENEFITS, and tagged with a test id
            // for UI tests.
            state.benefits?.let {
                MyAccountAvailableBenefitsComponent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .showOnTutorial(
                            key = TutorialComponentKey.COMPONENT_BENEFITS,
                            scrollState = scrollState,
                            state = state,
                            tutorialAction = tutorialAction
                        )
                        .testId("BenefitsComponentView"),
                    benefitsData = it,
                    open = remember(event) { NavigationForwarder(event) },
                )
            }
            // Locked benefits show only when TierType reports the item's type as premium. The
            // spacer sits inside the check, so a non-premium type adds no gap.
            state.lockedBenefits?.let {
                if (with(TierType) { it.type.isPremiumTier() }) {
                    Spacer(modifier = Modifier.size(16.dp))
                    MyAccountLockedBenefitsComponent(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testId("LockedBenefitsComponentView"),
                        benefitsData = it,
                        open = remember(event) { NavigationForwarder(event) },
                    )
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            state.bookNow?.let {
                MyAccountBookNowComponent(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    bookNowData = it,
                    open = remember(event) { NavigationForwarder(event) }
                )
                Spacer(modifier = Modifier.size(16.dp))
            }
            // The support section opens the bottom sheet through BottomSheetExpandAction. The
            // sheet's own content closes it through BottomSheetCollapseAction, and both share one
            // coroutine scope and sheet state.
            state.programType?.let {
                MyAccountSupportComponent(
                    type = it,
                    data = state.support,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            bottom = 16.dp
                        ),
                    onSupportClick = BottomSheetExpandAction(coroutineScope, bottomSheetState),
                    open = remember(event) { NavigationForwarder(event) }
                )
            }
            MyAccountPromotionsComponent(
                modifier = Modifier.padding(horizontal = 16.dp),
                open = remember(event) { NavigationForwarder(event) }
            )
            Spacer(modifier = Modifier.size(16.dp))
            // Always composed, unlike the nullable sections above, and registered under
            // COMPONENT_MY_STATEMENTS.
            MyAccountStatementsComponent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .showOnTutorial(
                        key = TutorialComponentKey.COMPONENT_MY_STATEMENTS,
                        scrollState = scrollState,
                        state = state,
                        tutorialAction = tutorialAction
                    ),
                open = remember(event) { NavigationForwarder(event) },
            )
            Spacer(modifier = Modifier.size(16.dp))
            // getOffers is called on every recomposition; a null result skips the section.
            state.getOffers()?.let {
                MyAccountDnaComponent(
                    offers = it,
                    open = remember(event) { NavigationForwarder(event) }
                )
            }
            // Always composed, even when programType or profileCompletion is null; they are passed
            // through as they are.
            MyProfileAccountComponent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .showOnTutorial(
                        key = TutorialComponentKey.COMPONENT_MY_PROFILE,
                        scrollState = scrollState,
                        state = state,
                        tutorialAction = tutorialAction
                    ),
                programType = state.programType,
                profileCompletion = state.profileCompletion,
                open = remember(event) { NavigationForwarder(event) },
            )
            Spacer(modifier = Modifier.size(16.dp))
            state.invite?.let {
                MyAccountInviteComponent(
                    inviteData = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    open = remember(event) { NavigationForwarder(event) }
                )
                Spacer(modifier = Modifier.size(16.dp))
            }
            // The same check gates the TutorialComponent overlay below, so the entry point and the
            // overlay appear together.
            if (state.hasTutorialDescription()) {
                MyAccountTutorialComponent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .showOnTutorial(
                            key = TutorialComponentKey.COMPONENT_TUTORIAL,
                            scrollState = scrollState,
                            state = state,
                            tutorialAction = tutorialAction
                        ),
                    onClick = remember(tutorialAction) {
                        // Keyed on tutorialAction rather than event because the tap goes to the
                        // tutorial view model.
                        StartTutorialAction(tutorialAction)
                    }
                )
                Spacer(modifier = Modifier.size(16.dp))
            }
            if (state.getShowSubscriptionComponent()) {
                MyAccountRHGSubscriptions(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = remember(event) {
                        SubscriptionAcceptedAction(event)
                    }
                )
            }
            Spacer(modifier = Modifier.size(20.dp))
            // Remembered on event, so the logout handler keeps the same instance across
            // recompositions.
            ActionButton(
                text = label(R.string.logOut),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                type = TypeActionButton.INVERTED_BLACK,
                onClick = remember(event) {
                    LogoutAction(event)
                }
            )
            Spacer(modifier = Modifier.size(36.dp))
            // Pairs with toggleBottomBar in TutorialEffects. While the real bar is hidden, its
            // bitmap is drawn here so the bar targets still have something to highlight. If there
            // is no activity or no bitmap, nothing is drawn.
            if (tutorialState.showTutorial) {
                mainActivity?.getBottomBarBitmap()?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null
                    )
                }
            }
        }
        // Composed in the scaffold content next to the column, so its effects follow this screen's
        // lifecycle.
        TutorialEffects(
            columnHeight = columnHeight,
            tutorialAction = tutorialAction,
            state = state,
            tutorialState = tutorialState,
        )
        if (state.hasTutorialDescription()) {
            TutorialComponent(
                state = tutorialState,
                componentHeight = columnHeight,
                tutorialAction = tutorialAction,
                scrollState = scrollState
            )
        }
        // The dialogs and loading indicator are composed after the column, so they draw on top of
        // it.
        if (state.showConfirmationSubscriptionDialog) {
            RadissonDialog(
                dialogBody = DialogBody(
                    title = label(R.string.appSubscriptionConfirmedTitle),
                    body = label(R.string.appSubscriptionConfirmedSubtitle),
                    acceptButton = label(R.string.cdCloseButton),
                    icon = R.drawable.ic_circle_checked_24
                ),
                onDismissRequested = remember(event) {
                    DismissSubscriptionConfirmedLambda(event)
                }
            )
        }
        if (state.loading) {
            Loading()
        }
        // The error value itself is not shown; any non-null error produces the same general label.
        state.error?.let {
            ErrorDialog(
                message = label(R.string.appGeneralErrMyAccountScreens),
                onDismissRequested = remember(event) {
                    DismissErrorLambda(event)
                }
            )
        }
    }
}

/**
 * Holds three independent effects, each restarting only when its own key changes: bottom-bar
 * targets on columnHeight, descriptions and auto-start on tutorialDescription, and bar visibility
 * on showTutorial.
 */
@Composable
private fun TutorialEffects(
    columnHeight: Dp,
    tutorialAction: (TutorialAction) -> Unit,
    state: MyAccountViewState,
    tutorialState: TutorialViewState,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Full screen width in pixels, used as the width of both bottom-bar targets. Example: 411dp at
    // density 2.625 gives 1078.875px, which is rounded to 1079.
    val columnWidth = with(density) { configuration.screenWidthDp.dp.toPx() }
    val localDensity = LocalDensity.current
    val mainActivity = getMainActivity()
    val labelManager = composeLabelManager()

    // Runs first with columnHeight at 0.dp and again each time the measured height changes,
    // re-adding both targets with an updated y. The two targets differ only in key and arrow
    // offset.
    LaunchedEffect(columnHeight) {
        addBottomBarToTutorial(
            key = TutorialComponentKey.BOTTOM_BAR_RESERVATIONS,
            localDensity = localDensity,
            columnHeight = columnHeight,
            arrowOffset = MenuItem.MenuPosition.Bookings.getBottomBarItemOffset(),
            columnWidth = columnWidth,
            mainActivity = mainActivity,
            tutorialAction = tutorialAction
        )
        addBottomBarToTutorial(
            key = TutorialComponentKey.BOTTOM_BAR_ACCOUNT,
            localDensity = localDensity,
            columnHeight = columnHeight,
            arrowOffset = MenuItem.MenuPosition.Profile.getBottomBarItemOffset(),
            columnWidth = columnWidth,
            mainActivity = mainActivity,
            tutorialAction = tutorialAction
        )
    }

    // Descriptions are added before StartTutorial is sent, so a tutorial started automatically
    // already has them. The extra COMPONENT_TUTORIAL entry is passed as obligatoryComponent.
    // Auto-start is checked only when this effect runs, not on every autoShowTutorial change.
    LaunchedEffect(state.tutorialDescription) {
        if (state.tutorialDescription != null) {
            tutorialAction(
                TutorialAction.AddTutorialDescription(
                    components = state.tutorialDescription,
                    obligatoryComponent = labelManager.lastAfterSkipTutorialDescription()
                )
            )
        }
        if (state.autoShowTutorial) {
            tutorialAction(TutorialAction.StartTutorial(true))
        }
    }

    // Hides the real bottom bar while the tutorial shows and restores it afterwards.
    LaunchedEffect(tutorialState.showTutorial) {
        mainActivity?.toggleBottomBar(!tutorialState.showTutorial)
    }
}

/**
 * Builds the description for the tutorial entry point from two labels read through the
 * LabelManager receiver.
 */
private fun LabelManager.lastAfterSkipTutorialDescription() = TutorialDescriptionModel(
    key = TutorialComponentKey.COMPONENT_TUTORIAL,
    title = getLabel(R.string.paAccessTourAgainTitle),
    description = getLabel(R.string.paAccessTourAgainDescription)
)

/**
 * Offsets are measured from Bookings at zero. With 78dp per item: Home is -156dp, Offers -78dp,
 * Profile +78dp and More +156dp. The when is an expression with no else, so a new position fails
 * to compile until it gets a branch.
 */
private fun MenuItem.MenuPosition.getBottomBarItemOffset(): Dp {
    return when (this) {
        MenuItem.MenuPosition.Home -> -(BOTTOM_NAV_BAR_ITEM_WIDTH * 2)
        MenuItem.MenuPosition.Offers -> -BOTTOM_NAV_BAR_ITEM_WIDTH
        MenuItem.MenuPosition.Bookings -> 0.dp
        MenuItem.MenuPosition.Profile -> BOTTOM_NAV_BAR_ITEM_WIDTH
        MenuItem.MenuPosition.More -> BOTTOM_NAV_BAR_ITEM_WIDTH * 2
    }
}

/**
 * Does nothing without an activity or a bar bitmap. The target spans the full width from x = 0.
 * Its y is the column height minus twice the bitmap height; for example, 3000px with a 140px
 * bitmap gives y = 2720.
 */
private fun addBottomBarToTutorial(
    key: TutorialComponentKey,
    localDensity: Density,
    columnHeight: Dp,
    arrowOffset: Dp,
    columnWidth: Float,
    mainActivity: MainActivity?,
    tutorialAction: (TutorialAction) -> Unit,
) {
    val columnHeightSize = with(localDensity) { columnHeight.toPx() }
    mainActivity?.getBottomBarBitmap()?.let {
        tutorialAction(
            TutorialAction.AddTutorial(
                component = TutorialComponentModel(
                    id = key,
                    coordinates = Offset(
                        x = 0f,
                        y = columnHeightSize - (it.height * 2)
                    ),
                    size = IntSize(
                        width = columnWidth.roundToInt(),
                        height = it.height
                    ),
                    arrowOffset = arrowOffset,
                )
            )
        )
    }
}

/**
 * Registers the element only while the column is at scroll offset zero, not scrolling and not
 * loading, so recorded positions match an unscrolled layout. Otherwise the modifier is returned
 * unchanged. These scroll values are read during composition, so the modifier is rebuilt as they
 * change.
 */
private fun Modifier.showOnTutorial(
    key: TutorialComponentKey,
    scrollState: ScrollState,
    state: MyAccountViewState,
    tutorialAction: (TutorialAction) -> Unit,
    highlightedPadding: Dp = 5.dp,
): Modifier {
    return if (!scrollState.isScrollInProgress && scrollState.value == 0 && !state.loading) {
        // Fires after each layout pass in which the element's position or size changes. Each call
        // re-sends AddTutorial with fresh root-relative bounds.
        this.onGloballyPositioned {
            tutorialAction(
                TutorialAction.AddTutorial(
                    TutorialComponentModel(
                        id = key,
                        coordinates = it.positionInRoot(),
                        size = it.size,
                        padding = highlightedPadding,
                        cornerRadius = if (highlightedPadding != 0.dp) 8.dp else 0.dp
                    )
                )
            )
        }
    } else {
        this
    }
}

/**
 * Renders the screen once for each state supplied by MyAccountViewStateProvider, with no-op
 * handlers and a default tutorial state.
 */
@Preview(
    showSystemUi = true,
    showBackground = true
)
@Composable
fun MyAccountComponentPreview(
    @PreviewParameter(MyAccountViewStateProvider::class)
    viewState: MyAccountViewState
) {
    MyAccountComponent(
        state = viewState,
        event = {},
        tutorialState = TutorialViewState(),
        tutorialAction = {},
    )
}
