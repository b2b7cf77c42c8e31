/*
 * Shows a loyalty benefits screen with a full-height media carousel behind a bottom sheet that
 * lists benefit modules. The view model's state flows down through the scaffold into the sheet and
 * the pager, and user actions flow back up as HighlightedBenefitsAction values. The sheet's first
 * item reports its measured height, which becomes the sheet's peek height and the spacer below the
 * carousel. The keyed join item reports whether it is visible, which drives the guest footer. The
 * pager and the sheet share one BottomSheetState: pages auto-advance only while the sheet is
 * collapsed, and any interaction on the last page collapses it.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.VerticalPagerIndicator
import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitState
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsAction
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsViewModel
import com.fenleren.hotels.benefitsloyalty.ui.BenefitsButtonsFooter
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardsModuleModel
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitsJoinModel
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.VideoPlayer
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.DisplayCardConfig
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.player.LanguagesConfiguration
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarouselItem.Type.IMAGE
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarouselItem.Type.VIDEO
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Key given only to the join item in the sheet. The visible-items check in BenefitsAdvancedSheet
 * compares each visible key against it.
 */
private const val LastItem = "LastItem"
/**
 * Time each image page stays on screen before the pager moves on, in milliseconds (10 seconds).
 */
private const val PAGER_MILLISECONDS_LOOP_IMAGE = 10000L

/**
 * Entry point that binds the view model to the UI. It collects state, requests loading inside
 * LaunchOnResume, and forwards every sheet and toolbar action through viewModel.onAction. The
 * loading indicator and error dialog are shown alongside the scaffold, not in place of it.
 */
@Composable
fun BenefitsAdvancedComponent(
    viewModel: HighlightedBenefitsViewModel,
    hasBottomBar: Boolean = false,
    showToolbar: Boolean = false,
    navigateSignIn: () -> Unit
) {
    // Reading .value of the collected State makes this function recompose on every new state
    // emission.
    val state = viewModel.state.collectAsState().value

    LaunchOnResume {
        viewModel.loadInformation()
    }

    BenefitsAdvancedScaffold(
        hasBottomBar,
        showToolbar,
        state,
        viewModel::onAction,
        navigateSignIn
    )

    if (state.loading) Loading()

    // The dialog stays up as long as state.error is non-null; dismissing it only reports
    // DismissError to the view model.
    state.error?.let {
        ErrorDialog(error = it, onDismissRequested = {
            viewModel.onAction(HighlightedBenefitsAction.DismissError)
        })
    }
}

/**
 * Owns the UI state that links the sheet, the carousel and the footer: the last-item flag, the
 * peek height, and the shared sheet state.
 */
@Composable
private fun BenefitsAdvancedScaffold(
    hasBottomBar: Boolean,
    showToolbar: Boolean,
    state: HighlightedBenefitState,
    onAction: (HighlightedBenefitsAction) -> Unit,
    navigateSignIn: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = if (hasBottomBar) {
                    56.dp
                } else {
                    0.dp
                }
            )
    ) {
        // Set by the sheet whenever the join item enters or leaves the visible list, then passed
        // to the footer as lastShowing.
        var isLastItemShowing by remember { mutableStateOf(false) }
        // Starts at 0dp, so the sheet has no peek until the first sheet item has been measured and
        // reports its height.
        var sizeSheetPeek by remember { mutableStateOf(0.dp) }
        // Needed to turn the first item's pixel height into dp for sheetPeekHeight.
        val density = LocalDensity.current
        // The same state instance goes to the scaffold and to BenefitsPager, so the pager's
        // collapsed checks and the collapse call act on the sheet that is shown.
        val sheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed)
        // scaffoldState.bottomSheetState below is this same sheetState, so onScrollLastPage
        // collapses the visible sheet.
        val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
        BottomSheetScaffold(
            sheetContent = {
                BenefitsAdvancedSheet(
                    model = state.cards,
                    modelJoin = state.joinModule,
                    listFeaturedBenefits = state.listFeaturedBenefits,
                    earnRedeem = state.earnRedeem,
                    benefitsDayOne = state.benefitsDayOne,
                    rewardsFaq = state.rewardsFaq,
                    benefitsCarousel = state.benefitsCarousel,
                    isUserLogged = state.isUserLogged,
                    openTierBenefits = { tier -> onAction(HighlightedBenefitsAction.OpenTierBenefits(tier)) },
                    openLink = { concept -> onAction(HighlightedBenefitsAction.OpenLink(concept)) },
                    openSeeMoreFaq = { onAction(HighlightedBenefitsAction.OpenSeeMoreFaqs) },
                    onLastItemDisplayed = { isLastItemShowing = it },
                    onFirstItemSize = {
                        with(density) {
                            // Pixels to dp. For example, 600px at density 3 gives a 200dp peek
                            // height.
                            sizeSheetPeek = it.toDp()
                        }
                    }
                )
            },
            scaffoldState = scaffoldState,
            topBar = benefitsTopBar(
                showToolbar = showToolbar,
                onBack = { onAction(HighlightedBenefitsAction.GoBack) }
            ),
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetBackgroundColor = RadissonHotelTheme.colors.white,
            sheetPeekHeight = sizeSheetPeek
        ) { contentPadding ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The pager needs a non-empty list, because its page count and modulo use the list
                // size, and it needs languagesConfiguration for the video player. Otherwise a
                // static placeholder image fills the same space.
                when {
                    state.benefitsCarousel != null &&
                            state.benefitsCarousel.list.isNotEmpty() &&
                            state.languagesConfiguration != null -> {
                        // weight(1f) makes the pager take all column height left over after the
                        // trailing spacer.
                        BenefitsPager(
                            benefitsCarousel = state.benefitsCarousel,
                            languagesConfiguration = state.languagesConfiguration,
                            sheetState = sheetState,
                            modifier = Modifier
                                .weight(1f)
                                .testId("BenefitsPager"),
                            onScrollLastPage = {
                                scaffoldState.bottomSheetState.collapse()
                            }
                        )
                    }

                    else -> {
                        // Same weight as the pager, so the layout below is the same whether or not
                        // carousel data is present.
                        Image(
                            painter = painterResource(id = R.drawable.img_benefits_carousel_placeholder),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Keeps the carousel's bottom edge just above the peeking sheet. For example, a
                // 200dp peek leaves a 192dp spacer, so the sheet overlaps the carousel by 8dp.
                Spacer(modifier = Modifier.height(sizeSheetPeek - 8.dp))
            }
        }
        // Guests get a sign-in/join footer pinned to the bottom of the Box, drawn over the
        // scaffold. It is told whether the join item in the list is already visible.
        if (!state.isUserLogged) {
            BenefitsButtonsFooter(
                lastShowing = isLastItemShowing,
                modifier = Modifier.align(Alignment.BottomCenter),
                white = RadissonHotelTheme.colors.loyaltyBackground,
                openSignIn = { navigateSignIn() },
                openJoin = { onAction(HighlightedBenefitsAction.JoinForm) }
            )

        }
    }
}

/**
 * Returns the toolbar content as a lambda when showToolbar is true, and null otherwise, so the
 * scaffold gets no top bar at all.
 */
@Composable
private fun benefitsTopBar(
    showToolbar: Boolean,
    onBack: () -> Unit,
): (@Composable () -> Unit)? = when (showToolbar) {
    true -> {
        {
            RadissonToolbar(
                label = R.string.appCrossRadissonRewards,
                backgroundColor = RadissonHotelTheme.colors.loyaltyBackground,
                onBackPressed = { onBack() },
            )
        }
    }

    false -> null
}

/**
 * Builds the sheet's lazy list in a fixed order. Each optional module appears only when its data
 * is non-null or non-empty, and some modules are followed by a divider. It reports two values to
 * its caller: the first item's height, and whether the keyed join item is visible.
 */
@Composable
private fun BenefitsAdvancedSheet(
    model: BenefitCardsModuleModel?,
    modelJoin: BenefitsJoinModel?,
    listFeaturedBenefits: List<TierBenefitsExtended>,
    earnRedeem: BenefitsEarnRedeem?,
    benefitsDayOne: BenefitsDayOne?,
    rewardsFaq: RewardsFaq?,
    benefitsCarousel: BenefitsCarousel?,
    isUserLogged: Boolean,
    openTierBenefits: (TierType) -> Unit,
    openLink: (String) -> Unit,
    openSeeMoreFaq: () -> Unit,
    onLastItemDisplayed: (Boolean) -> Unit,
    onFirstItemSize: (Int) -> Unit,
) {
    // Kept here so layoutInfo can be observed to find which items are on screen.
    val state: LazyListState = rememberLazyListState()
    // Remembered once. Reading it below subscribes this composable to layout changes, so the
    // visibility report updates while the list scrolls.
    val layoutInfo = remember {
        derivedStateOf { state.layoutInfo }
    }
    // Called during composition on each recomposition. It reports false whenever the join item was
    // not added (logged-in user or no join model) or is scrolled out of view.
    onLastItemDisplayed(layoutInfo.value.visibleItemsInfo.any { it.key == LastItem })
    // Only the first two medium cards are rendered, one before and one after the small-card rows.
    val mediumCards = model?.cards?.filter {
        it.size == DisplayCardConfig.Size.MEDIUM
    } ?: emptyList()
    // Small cards are paired per row. For example, 5 small cards give [[a,b],[c,d],[e]]: three
    // rows, with the last holding one card.
    val smallCards = model?.cards?.filter {
        it.size == DisplayCardConfig.Size.SMALL
    }?.chunked(2) ?: emptyList()
    LazyColumn(
        modifier = Modifier
            .testId("BenefitsAdvancedSheet")
            .fillMaxSize()
            .background(color = RadissonHotelTheme.colors.loyaltyBackground),
        state = state
    ) {
        // Always the first item, even when benefitsCarousel is null. Its measured height becomes
        // the sheet's peek height via onFirstItemSize.
        item {
            benefitsCarouselItem(
                benefitsCarousel = benefitsCarousel,
                onFirstItemSize = {
                    onFirstItemSize(it)
                },
            )
        }
        model?.let { module ->
            item {
                benefitsCardsModuleItem(module)
            }
        }
        mediumCards.firstOrNull()?.let {
            item {
                benefitsMediumCardItem(it)
            }
        }
        // Each row item gets the whole chunk list plus its index and picks its own pair from them.
        itemsIndexed(smallCards) { index, _ ->
            benefitsSmallCardsItem(smallCards, index)
        }
        // drop(1).firstOrNull() yields the second medium card, or nothing when there are fewer
        // than two. Any further medium cards are not shown.
        mediumCards.drop(1).firstOrNull()?.let {
            item {
                benefitsSecondMediumCardItem(it)
            }
        }
        // Always shown. The two paragraphs are separated by one blank line: the first appendLine
        // ends paragraph one and the second adds an empty line.
        item {
            BenefitsInCharge(
                title = stringResource(id = R.string.benefits_be_in_charge_title),
                description = buildAnnotatedString {
                    append(stringResource(id = R.string.benefits_be_in_charge_first_paragraph))
                    appendLine()
                    appendLine()
                    append(stringResource(id = R.string.benefits_be_in_charge_second_paragraph))
                },
                modifier = Modifier.padding(vertical = RadissonHotelTheme.dimens.spaceLg)
            )
        }
        // The earn/redeem item and its divider are added together, only when data is present. Link
        // clicks pass their string straight to openLink.
        earnRedeem?.let {
            item {
                benefitsEarnRedeemItem(
                    earnRedeemInfo = it,
                    onLinkClick = { openLink(it) }
                )
            }
            item {
                LoyaltyDivider(modifier = Modifier.padding(horizontal = RadissonHotelTheme.dimens.spaceXxl))
            }
        }
        // Same pattern as earn/redeem: an item plus its trailing divider, only when data exists.
        benefitsDayOne?.let {
            item {
                benefitsDayOneItem(info = it)
            }
            item {
                LoyaltyDivider(modifier = Modifier.padding(horizontal = RadissonHotelTheme.dimens.spaceXxl))
            }
        }
        if (listFeaturedBenefits.isNotEmpty()) {
            item {
                benefitsFeaturedItem(
                    listFeaturedBenefits = listFeaturedBenefits,
                    openFeaturedBenefits = openTierBenefits
                )
            }
        }
        // Unconditional divider with extra top padding, placed before the FAQ section whether or
        // not the FAQ exists.
        item {
            LoyaltyDivider(
                modifier = Modifier.padding(
                    start = RadissonHotelTheme.dimens.spaceXxl,
                    end = RadissonHotelTheme.dimens.spaceXxl,
                    top = RadissonHotelTheme.dimens.spaceLg,
                )
            )
        }
        rewardsFaq?.let {
            item {
                benefitsFaqItem(
                    info = it,
                    seeMoreTapped = openSeeMoreFaq,
                )
            }
        }
        // Only guests with a join model get this item. Its LastItem key is what the visibility
        // check looks for, so the footer's lastShowing stays false otherwise.
        if (!isUserLogged && modelJoin != null) {
            item(key = LastItem) {
                benefitsJoinItem(model = modelJoin)
            }
        }
        // Trailing space so the last item does not sit flush with the list's end.
        item {
            Spacer(modifier = Modifier.height(RadissonHotelTheme.dimens.spaceMd))
        }
    }
}

/**
 * Section block with a centred 116dp-wide, 5dp-thick rounded accent bar above the title and
 * description. It is padded 20dp horizontally, with fixed vertical gaps between its parts.
 */
@Composable
internal fun BenefitsInCharge(
    title: String,
    description: AnnotatedString,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The clip applies before the background, so the accent bar's fill gets the 3dp rounded
        // corners.
        Divider(
            modifier = Modifier
                .width(116.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(RadissonHotelTheme.colors.loyaltyVip)
                .align(Alignment.CenterHorizontally),
            thickness = 5.dp
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            modifier = Modifier.testId("BenefitsInChargeTitle"),
            style = RadissonHotelTheme.typography.h5.bold
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = description,
            modifier = Modifier.testId("BenefitsInChargeSubtitle"),
            style = RadissonHotelTheme.typography.subtitle2
        )
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
}

/**
 * Vertical carousel of video and image pages with a left-side indicator. Videos advance when they
 * end and images after a fixed delay, both only while the sheet is collapsed. Any pager
 * interaction on the last page requests a sheet collapse.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun BenefitsPager(
    benefitsCarousel: BenefitsCarousel,
    languagesConfiguration: LanguagesConfiguration,
    sheetState: BottomSheetState,
    modifier: Modifier = Modifier,
    onScrollLastPage: suspend () -> Unit,
) {
    // The page count is read from the list size through this lambda, so it follows the list the
    // pager was given.
    val pagerState = rememberPagerState { benefitsCarousel.list.size }
    val scope = rememberCoroutineScope()
    // Runs for the pager's lifetime and reacts to every interaction the pager emits. When the
    // current page is the last one, it collapses the sheet. For example, with 4 pages an
    // interaction on page 3 calls onScrollLastPage.
    LaunchedEffect(pagerState) {
        pagerState.interactionSource.interactions.collect {
            if (pagerState.currentPage == benefitsCarousel.list.lastIndex) {
                onScrollLastPage()
            }
        }
    }
    Box(modifier = modifier.fillMaxWidth()) {
        VerticalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
        ) { i ->
            val item = benefitsCarousel.list[i]
            when (item.type) {
                // Videos advance to the next page when playback ends. The page and pager state are
                // passed so the player can tell whether its page is current.
                VIDEO -> VideoPlayer(
                    url = item.url,
                    sheetState = sheetState,
                    pagerState = pagerState,
                    page = i,
                    benefitsCaption = item.benefitsCaption,
                    languagesConfiguration = languagesConfiguration,
                    modifier = Modifier.fillMaxSize(),
                    videoEnded = {
                        scope.launch {
                            // The collapsed check is taken when the video ends. If the sheet is
                            // expanded at that moment, the page stays put.
                            pagerState.scrollNextPage(
                                isBottomSheetCollapsed = sheetState.currentValue == BottomSheetValue.Collapsed,
                                pageCount = benefitsCarousel.list.size
                            )
                        }
                    }
                )

                IMAGE -> {
                    AsyncImage(
                        model = item.url,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Only the current image page runs a timer. Leaving the page removes this
                    // effect and cancels its pending delay.
                    if (pagerState.currentPage == i) {
                        // Images stay on screen for a fixed time before moving to the next page
                        LaunchedEffect(sheetState.currentValue) {
                            delay(PAGER_MILLISECONDS_LOOP_IMAGE)
                            // Launched in the remembered scope, which outlives this effect, so the
                            // scroll animation continues even though the page change removes the
                            // effect mid-animation.
                            scope.launch {
                                pagerState.scrollNextPage(
                                    isBottomSheetCollapsed = sheetState.currentValue == BottomSheetValue.Collapsed,
                                    pageCount = benefitsCarousel.list.size
                                )
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
        // Drawn after the pager inside the Box, so it overlays the pages at the left-centre edge.
        VerticalPagerIndicator(
            pagerState = pagerState,
            pageCount = benefitsCarousel.list.size,
            modifier = Modifier
                .padding(start = 20.dp)
                .align(Alignment.CenterStart),
            activeColor = RadissonHotelTheme.colors.loyaltyForeground,
            inactiveColor = RadissonHotelTheme.colors.gray_divider_lighter,
            spacing = 16.dp
        )
    }
}

/**
 * Advances one page, wrapping to the start, but only when the sheet is collapsed. It is a no-op
 * while the sheet is expanded or moving.
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun PagerState.scrollNextPage(
    isBottomSheetCollapsed: Boolean,
    pageCount: Int,
) {
    if (isBottomSheetCollapsed) {
        // Wraps around to the first page after the last one
        val nextPage = (currentPage + 1).mod(pageCount)
        animateScrollToPage(nextPage)
    }
}
