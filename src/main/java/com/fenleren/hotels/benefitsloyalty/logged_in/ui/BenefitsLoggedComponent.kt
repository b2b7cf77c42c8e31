/*
 * Renders the logged-in loyalty benefits screen in Compose. The public composable collects the
 * view model's state and passes it, with the view model's onAction, to a private stateless
 * overload. That overload lays out a toolbar, a scrollable list of benefit sections and cards, and
 * a booking button fixed below the list. Every user interaction becomes a BenefitsLoggedAction
 * sent back through onAction, while the loading flag and the error value in the state add a
 * spinner or an error dialog. A keyed final list item tells the screen when the list has reached
 * its end, and the divider above the button is dropped at that point.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.logged_in.domain.BenefitsLoggedIn
import com.fenleren.hotels.benefitsloyalty.ui.BenefitsCard
import com.fenleren.hotels.benefitsloyalty.ui.BenefitsCardsHeader
import com.fenleren.hotels.benefitsloyalty.ui.BenefitsSmallCardsRow
import com.fenleren.hotels.benefitsloyalty.ui.TopTierBenefitsComponent
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.isEven
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.DisplayCardConfig
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.view.model.TierStatus
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
internal fun BenefitsLoggedInScreen(viewModel: BenefitsLoggedInViewModel) {
    // collectAsState recomposes this screen each time the view model publishes a new state.
    val state by viewModel.state.collectAsState()
    BenefitsLoggedInScreen(state, viewModel::onAction)
}

/**
 * Stateless overload that takes everything from state and reports events through onAction, so the
 * preview can drive it with a hand-built state. The only state it keeps is the list scroll
 * position.
 */
@Composable
private fun BenefitsLoggedInScreen(
    state: BenefitsLoggedState,
    onAction: (BenefitsLoggedAction) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.loyaltyBackground),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first two medium cards are drawn: the first above the small-card rows and the
        // second below them.
        val mediumCards = state.getMediumCards()
        val smallCards = state.getSmallCards()

        val listState = rememberLazyListState()

        // True once the last list item is visible; the divider above the button is hidden then.
        val lastShowing by remember {
            // derivedStateOf makes readers recompose only when this boolean flips, not on every
            // scroll frame that changes layoutInfo.
            derivedStateOf {
                // This matches by key, so it depends on the final item being declared with key
                // LastItem. Without that key this stays false and the divider always shows.
                listState.layoutInfo.visibleItemsInfo.any { it.key == LastItem }
            }
        }

        RadissonToolbar(
            label = R.string.appCrossRadissonRewards,
            backgroundColor = RadissonHotelTheme.colors.loyaltyBackground,
            onBackPressed = { onAction(BenefitsLoggedAction.GoBack) }
        )

        // weight(1f, fill = false) lets the list shrink to its content but never grow past the
        // space left, so the button below stays on screen.
        LazyColumn(modifier = Modifier
            .weight(1f, fill = false).fillMaxWidth(),
            state = listState
        ) {
            // none() draws nothing, so this item takes no height.
            item {
                none()
            }
            // The tier status, featured benefits and crowd section appear only when benefitsLogged
            // is non-null.
            state.benefitsLogged?.let { benefits ->
                item {
                    BenefitsLoggedTierStatus(
                        benefits,
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
                    )
                }
                // The featured-benefits block and its placeholder are skipped when there are no
                // featured benefits.
                if (state.listFeaturedBenefits.isNotEmpty()) {
                    item {
                        none()
                    }
                    item {
                        TopTierBenefitsComponent(
                            initialTier = benefits.tier,
                            listFeaturedBenefits = state.listFeaturedBenefits,
                            openTierBenefits = { tier ->
                                onAction(
                                    BenefitsLoggedAction.OpenTierBenefits(tier)
                                )
                            },
                            currentTier = benefits.tier,
                            true,
                        )
                    }
                }
                item {
                    none()
                }
                item {
                    // B2B users get the B2B crowd view, which asks for web-view navigation with
                    // the value it reports. B2C users get the crowd component with a change-crowd
                    // action. Any other program type leaves this item empty.
                    when (benefits.programType) {
                        ProgramType.B2B -> BenefitsCrowdB2BUser(benefits.memberType) {
                            onAction(BenefitsLoggedAction.NavigateToWebView(it))
                        }
                        ProgramType.B2C -> BenefitsLoggedCrowdComponent(
                            currentTier = benefits.tier,
                            crowd = benefits.crowd,
                            onChangeCrowd = { onAction(BenefitsLoggedAction.ChangeCrowd) })
                        else -> {}
                    }
                }
            }
            item {
                none()
            }

            // The cards header is shown only when state.cards is non-null.
            state.cards?.let { card ->
                item {
                    BenefitsCardsHeader(card)
                }
            }

            // The first medium card sits at a fixed 240dp height with its image at the bottom.
            mediumCards.firstOrNull()?.let { cardData ->
                item {
                    BenefitsCard(
                        text = cardData.title,
                        description = cardData.description,
                        image = cardData.image,
                        size = cardData.size,
                        alignment = DisplayCardConfig.Alignment.IMAGE_BOTTOM,
                        backgroundColor = cardData.backgroundColor,
                        modifier = Modifier
                            .height(240.dp)
                            .padding(horizontal = 20.dp)
                    )
                    // The gap is inside the same item, so it scrolls with the card.
                    Spacer(modifier = Modifier.size(20.dp))
                }
            }

            // Rows where index.isEven() is true put the image at the bottom, and the rest put it
            // at the top, so consecutive rows alternate.
            itemsIndexed(smallCards) { index, smallZone ->
                BenefitsSmallCardsRow(
                    smallZone,
                    if (index.isEven())
                        DisplayCardConfig.Alignment.IMAGE_BOTTOM
                    else
                        DisplayCardConfig.Alignment.IMAGE_TOP
                )
                // Each row item carries its own trailing 20dp gap.
                Spacer(modifier = Modifier.size(20.dp))
            }

            // drop(1).firstOrNull() yields the second medium card, or null when there are fewer
            // than two. Its image goes on top, mirroring the first card.
            mediumCards.drop(1).firstOrNull()?.let { cardData ->
                item {
                    BenefitsCard(
                        text = cardData.title,
                        description = cardData.description,
                        image = cardData.image,
                        size = cardData.size,
                        alignment = DisplayCardConfig.Alignment.IMAGE_TOP,
                        backgroundColor = cardData.backgroundColor,
                        modifier = Modifier
                            .height(240.dp)
                            .padding(horizontal = 20.dp)
                    )
                    Spacer(modifier = Modifier.size(20.dp))
                }
            }

            // The key must stay equal to the one checked in lastShowing.
            item(key = LastItem) {
                none()
            }

        }

        // This sits outside the LazyColumn, so the button stays put while the list scrolls.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The divider separates the button from list content only while more content lies
            // below.
            if (!lastShowing) {
                Divider()
            }
            RoundedActionButton(
                label(R.string.appRewardsBookYourNextStay),
                modifier = Modifier
                    .testId("BookYourNextStayButton")
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                textColor = RadissonHotelTheme.colors.white,
                backgroundColor = RadissonHotelTheme.colors.loyaltyForeground,
                onClick = {
                    onAction(BenefitsLoggedAction.OpenBook)
                }
            )
        }

    }


    // The spinner and the error dialog are emitted after the main Column, not inside it.
    if (state.loading) {
        Loading()
    }

    state.error?.let { error ->
        ErrorDialog(error, {
            onAction(BenefitsLoggedAction.DismissErrorDialog)
        })
    }
}

/**
 * This key is shared by the final list item and the visibility check in lastShowing.
 */
private const val LastItem = "LastItem"

@Preview(showBackground = true)
@Composable
private fun BenefitsLoggedScreenPreview() {
    // Only benefitsLogged is set, and the other state fields use their defaults. With
    // ProgramType.B2B, the preview's crowd section renders BenefitsCrowdB2BUser.
    BenefitsLoggedInScreen(
        state = BenefitsLoggedState(
            benefitsLogged = BenefitsLoggedIn(
                "name",
                TierType.Club,
                2,
                3,
                4,
                4,
                null,
                ProgramType.B2B,
                null,
                null,
                TierStatus.MAINTAIN
            )
        ),
        onAction = {
        }
    )
}

// 36dp gaps between the sections of the logged-in benefits list
internal val benefitsSpacing1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

/**
 * Identical to benefitsSpacing1: a 36dp square spacer, so it adds 36dp of height in a vertical
 * list.
 */
internal val benefitsSpacing2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

internal val benefitsSpacing3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

internal val benefitsSpacing4: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

internal val benefitsSpacing5: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(36.dp))
}

/** An item that draws nothing; it only holds its place (and key) in the list. */
@Composable
private fun none() = Unit
