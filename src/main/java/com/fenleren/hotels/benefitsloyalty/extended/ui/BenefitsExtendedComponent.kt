/*
 * Builds the extended loyalty-benefits screen in Jetpack Compose and the smaller pieces it is made
 * of. A view-model wrapper collects `BenefitsExtendedState` and hands it, along with an action
 * callback, to a stateless screen composable. That screen shows a toolbar, a lazy list of tier
 * sections and an optional loading indicator. Each benefit row, icon, description and tab decides
 * what to show from nullable fields and flags. Two previews build three sample tiers and render
 * the extended screen and the top-tier component with them.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.domain.Benefits
import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.ui.TopTierBenefitsComponent
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TextAndSubText
import com.fenleren.hotels.compose.hasScrolled
import com.fenleren.hotels.compose.rememberViewInteropNestedScrollConnection
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.loyalty.view.displayName
import com.fenleren.hotels.profile.myaccount.view.compose.BenefitsFooter

/**
 * Reads the view model's state flow through `collectAsState`, so each new state recomposes the
 * stateless overload below, and routes every UI action back to `viewModel.onAction`.
 */
@Composable
fun BenefitsTiersExtendedComponent(viewModel: BenefitsExtendedViewModel) {
    BenefitsTiersExtendedComponent(
        state = viewModel.state.collectAsState().value,
        onAction = viewModel::onAction
    )
}

/**
 * Stateless screen: everything it draws comes from `state`, and user intent leaves only through
 * `onAction`, which makes it usable from previews with a no-op callback.
 */
@Composable
fun BenefitsTiersExtendedComponent(
    state: BenefitsExtendedState,
    onAction: (BenefitsExtendedAction) -> Unit
) {
    // Joins Compose scrolling with the hosting View's nested scrolling, so scrolling the list can
    // also drive scroll-aware parents.
    val nestedScrollInterop = rememberViewInteropNestedScrollConnection()
    val lazyListState = rememberLazyListState()

    // The bottom padding is applied after the background, so the background colour also fills the
    // 72dp strip below the content.
    val modifier = Modifier
        .fillMaxSize()
        .background(RadissonHotelTheme.colors.loyaltyBackground)
        .padding(bottom = 72.dp)
        .nestedScroll(nestedScrollInterop)

    Column(modifier) {
        // `hasScrolled` reads the list state, so the toolbar recomposes when the list first moves
        // away from its top and again when it returns.
        val hasScrolled = lazyListState.hasScrolled()
        RadissonToolbar(
            label = R.string.appRewardsBenefits,
            backgroundColor = if (hasScrolled) {
                // Once the list has scrolled, the toolbar turns white to stand apart from the
                // content beneath it; at rest it blends into the loyalty background.
                RadissonHotelTheme.colors.white
            } else {
                RadissonHotelTheme.colors.loyaltyBackground
            },
            onBackPressed = { onAction(BenefitsExtendedAction.GoBack) }
        )

        // With an empty benefit list only the toolbar is drawn, with no header or tier sections.
        if (state.listBenefits.isNotEmpty()) {
            val benefits = state.benefitsByTier

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RadissonHotelTheme.colors.loyaltyBackground)
                    .padding(horizontal = 20.dp),
                state = lazyListState
            ) {
                // A single header item comes before the per-tier items; the helper returns a
                // lazy-item lambda that is invoked here with this item scope as receiver.
                item {
                    BenefitsTiersExtendedColumnItem(state, onAction)(this)
                }

                // The `item` argument is ignored: each row gets the whole `benefits` list plus its
                // `index` and picks its own entry.
                itemsIndexed(benefits) { index, item ->
                    BenefitsTiersItemContent(benefits, state, onAction)(this, index)
                }
            }
        }
    }

    // Loading is checked separately from the list, so the indicator can appear both while the list
    // is empty and while it is shown.
    if (state.loading) {
        Loading()
    }
}


/**
 * One benefit card: icon, bold title and optional additional info in a row, with the description
 * below, all faded as one unit when the alpha rule applies.
 */
@Composable
fun BenefitExtendedItem(
    modifier: Modifier = Modifier,
    benefits: Benefits,
    onSeeMoreClicked: (BenefitsExtendedAction.OpenWebView) -> Unit,
    selectedTier: TierType,
    currentTier: TierType,
    isUserLogged: Boolean
) {
    // Benefits of tiers the logged-in user hasn't unlocked yet are dimmed
    val alpha = if (isUserLogged) {
        // `isUnlockedBy` decides the fade; when the user is not logged in, every tier is drawn
        // fully opaque no matter what it returns.
        if (!selectedTier.isUnlockedBy(currentTier)) {
            0.6f
        } else {
            1f
        }
    } else {
        1f
    }

    // `clickable` comes before `padding`, so the tap area includes the 24dp padding, and alpha is
    // applied last so only the drawn content fades.
    Column(
        modifier
            .fillMaxWidth()
            .clickable {
                // The whole card is always clickable, but only a non-null, non-empty URL sends an
                // `OpenWebView` action; otherwise a tap does nothing.
                if (benefits.url.isNullOrEmpty().not()) {
                    onSeeMoreClicked(BenefitsExtendedAction.OpenWebView(benefits.url))
                }
            }
            .padding(24.dp)
            .alpha(alpha)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // `BenefitIcon` can draw nothing at all for a null icon, in which case the title
            // starts right after the 8dp spacer.
            BenefitIcon(benefits.icon)
            Spacer(modifier = Modifier.size(8.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = benefits.title,
                    style = RadissonHotelTheme.typography.subtitle2.bold
                )
                BenefitsAdditionalInfo(benefits)
            }
        }
        BenefitsDescription(benefits.description, benefits.showSubtitle, benefits.url)
    }
}

/**
 * Draws the icon named by `icon` at 24dp in the loyalty foreground colour; a name that
 * `painterByName` cannot resolve still reserves the same space.
 */
@Composable
fun BenefitIcon(icon: String?) {
    // A null icon takes no space at all, unlike an unresolved name.
    if (icon != null) {
        val painter = icon.painterByName()
        if (painter != null) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painter,
                contentDescription = null,
                tint = RadissonHotelTheme.colors.loyaltyForeground
            )
        } else {
            // Keeping a 24dp gap when the painter is missing lines the title up with rows whose
            // icons did resolve.
            Spacer(Modifier.size(DesignSystemTheme.spacing.dp_24))
        }
    }
}

/**
 * Shows the description only when it is non-empty and `showSubtitle` is true; the URL decides
 * whether a bold "see more" suffix is added or the text is rendered as HTML.
 */
@Composable
fun BenefitsDescription(description: String?, showSubtitle: Boolean, url: String?) {
    if (!description.isNullOrEmpty() && showSubtitle) {
        Spacer(modifier = Modifier.size(8.dp))

        if (!url.isNullOrEmpty()) {
            // The label is appended after a space; for example, a description "Free breakfast"
            // becomes "Free breakfast " followed by the localized see-more text, and `subTextId`
            // marks that suffix for the bold black span.
            val titleBuilder = "$description ${label(R.string.rrSeeMore)}"
            val spanStyle = SpanStyle(
                color = color_black,
                fontWeight = FontWeight.Bold
            )

            TextAndSubText(
                text = titleBuilder,
                subTextId = R.string.rrSeeMore,
                style = RadissonHotelTheme.typography.subtitle2.gunmetal,
                subTextStyle = spanStyle,
            )
        } else {
            // Without a URL, the description is passed to `HtmlText`, so markup in it is
            // interpreted; in the URL branch above it is shown as plain text.
            HtmlText(
                html = description,
                color = RadissonHotelTheme.colors.gunmetal,
                style = RadissonHotelTheme.typography.subtitle2
            )
        }
    }
}

/**
 * A null `additionalInfo` draws nothing; any non-null value, even an empty one, adds a 4dp spacer
 * and a bold foreground-coloured line under the title.
 */
@Composable
fun BenefitsAdditionalInfo(benefit: Benefits) {
    benefit.additionalInfo?.let {
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = it,
            color = RadissonHotelTheme.colors.loyaltyForeground,
            style = RadissonHotelTheme.typography.body3.bold
        )
    }
}

/**
 * Tier selector drawn as rounded pills. The selected index is held locally and also reported
 * upward as a `TierType` through `onSelectedChange`.
 */
@Composable
fun TierBenefitTabs(
    tiersList: List<TierBenefitsExtended>,
    selectedTier: TierType,
    onSelectedChange: (TierType) -> Unit
) {
    // `remember` has no key, so the index is computed from `selectedTier` only on first
    // composition and afterwards follows taps. If no tier matches, `indexOfFirst` gives -1 and no
    // tab is marked selected.
    val selectedTabIndex = remember {
        mutableStateOf(tiersList.indexOfFirst { it.type == selectedTier })
    }

    // The indicator and divider are empty, so the selected tab is shown only by its background
    // colour.
    TabRow(
        selectedTabIndex = selectedTabIndex.value,
        backgroundColor = Color.Transparent,
        indicator = {},
        divider = {}
    ) {
        // Each tab is compared to the stored index, which gives exactly one selected tab when that
        // index is valid.
        tiersList.forEachIndexed { index, item ->
            val selected = selectedTabIndex.value == index

            // Padding comes before clip and background, so the 12dp gap stays outside each pill;
            // the selected pill takes the tier's own colour and the others are white.
            Tab(
                selected = selected,
                onClick = {
                    selectedTabIndex.value = index
                    onSelectedChange(tiersList[index].type)
                },
                modifier = Modifier
                    .padding(end = if (item != tiersList.last()) 12.dp else 0.dp)
                    .height(36.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(28.dp))
                    .background(if (selected) item.type.color() else RadissonHotelTheme.colors.white),
                text = {
                    TierBenefitTabsLabel(item, selected)()
                }
            )
        }
    }
}

/**
 * Compact benefit list for one tier. Icon and title rows, plus an "also included" note for the
 * previous tier, are faded by the same alpha rule as the card; the footer stays at full opacity.
 */
@Composable
fun BenefitsListComponent(
    modifier: Modifier,
    benefitsList: List<Benefits>,
    totalBenefits: Int,
    selectedTier: TierType,
    currentTier: TierType,
    isUserLogged: Boolean
) {
    // Benefits of tiers the logged-in user hasn't unlocked yet are dimmed
    val alpha = if (isUserLogged) {
        // Uses the same rule as `BenefitExtendedItem`: 0.6 only for a logged-in user whose current
        // tier does not unlock `selectedTier`.
        if (!selectedTier.isUnlockedBy(currentTier)) {
            0.6f
        } else {
            1f
        }
    } else {
        1f
    }
    // The outer column holds the faded block and the footer separately, so the total-benefits
    // footer is never dimmed.
    Column(
        modifier.fillMaxWidth()
    ) {
        // Alpha is applied to this inner column only, so every benefit row and the previous-tier
        // note fade together.
        Column(modifier = Modifier.alpha(alpha)) {
            benefitsList.forEach { item ->
                BenefitItem(item.icon, item.title)
            }
            // A tier whose `previous` is null shows no "also included" note.
            selectedTier.previous?.let { previousTier ->
                Column {
                    Spacer(
                        modifier = Modifier.size(20.dp)
                    )
                    // The tier's display name appears twice: once as the label argument, and once
                    // as the text that `annotatedLabel` bolds and tints in the previous tier's
                    // colour.
                    Text(
                        text = annotatedLabel(
                            label(
                                R.string.appRewardsBenefitsAlsoIncluded,
                                previousTier.displayName()
                            ), previousTier.displayName(), SpanStyle(
                                color = previousTier.color(),
                                fontWeight = FontWeight.Bold
                            )
                        ),
                        style = RadissonHotelTheme.typography.body2
                    )
                }
            }
        }
        // The footer aligns to the end of the column and receives `totalBenefits` from the caller
        // rather than `benefitsList.size`.
        BenefitsFooter(
            totalBenefits = totalBenefits,
            isFromBenefits = true,
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Single compact row with an icon and a bold title, vertically centred.
 */
@Composable
fun BenefitItem(icon: String?, text: String) {
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BenefitIcon(icon = icon)
        // 8dp of padding on an empty spacer gives a 16dp gap between icon and text.
        Spacer(modifier = Modifier.padding(8.dp))
        Text(
            text = text,
            style = RadissonHotelTheme.typography.subtitle2.bold
        )
    }
}


/**
 * Renders the full screen with three sample tiers and Club selected; the first Club benefit uses
 * different flag and string values from the rest, so both branches of its row show side by side.
 */
@Preview
@Composable
fun BenefitTierExtendedPreview() {
    val currentTier = TierType.Club
    val tierTypeClub = TierBenefitsExtended(
        type = TierType.Club,
        tier = "CLUB",
        benefitList = listOf(
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                true,
                true,
                "asdfasdf",
                "10%"
            ),
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            )
        )
    )

    val tierTypePremium = TierBenefitsExtended(
        type = TierType.Premium,
        tier = "PREMIUM",
        benefitList = listOf(
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            ),
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            )
        )
    )

    val tierTypeVip = TierBenefitsExtended(
        type = TierType.Vip,
        tier = "VIP",
        benefitList = listOf(
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            ),
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            )
        )
    )

    val benefits = listOf(tierTypeClub, tierTypePremium, tierTypeVip)

    // `listBenefits` is non-empty here, so the preview gets past the empty-list check and draws
    // the lazy list.
    BenefitsTiersExtendedComponent(
        state = BenefitsExtendedState(
            selectedTier = currentTier,
            listBenefits = benefits
        ),
        onAction = {}
    )
}

/**
 * Feeds similar sample tiers, all with the same values, to the top-tier summary component,
 * starting at Club with a no-op open action.
 */
@Preview
@Composable
fun BenefitTierPreview() {
    val currentTier = TierType.Club
    val tierTypeClub = TierBenefitsExtended(
        type = TierType.Club,
        tier = "CLUB",
        benefitList = listOf(
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            ),
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            )
        )
    )

    val tierTypePremium = TierBenefitsExtended(
        type = TierType.Premium,
        tier = "PREMIUM",
        benefitList = listOf(
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            ),
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            )
        )
    )

    val tierTypeVip = TierBenefitsExtended(
        type = TierType.Vip,
        tier = "VIP",
        benefitList = listOf(
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            ),
            Benefits(
                "Member only rates",
                "Augue mattis ac sed cum condimentum",
                "Augue mattis ac sed cum condimentum",
                "green-gear",
                false,
                true,
                "",
                "10%"
            )
        )
    )

    val benefits = listOf(tierTypeClub, tierTypePremium, tierTypeVip)

    TopTierBenefitsComponent(
        initialTier = currentTier,
        listFeaturedBenefits = benefits,
        openTierBenefits = {}
    )
}
