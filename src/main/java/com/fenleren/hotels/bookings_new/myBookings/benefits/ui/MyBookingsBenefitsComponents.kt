/*
 * Compose UI for the bookings benefits screen and the cards it can show. The public screen entry
 * reads the view model's state and passes it, with the view model's action handler, to a stateless
 * overload. That overload builds a Scaffold whose toolbar changes look once the list scrolls, and
 * whose LazyColumn items come from myBookingsBenefitsContent. The card composables below take
 * plain models and callbacks, so data only flows down and user actions go back through the
 * callbacks.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.extended.ui.BenefitsDescription
import com.fenleren.hotels.bookings_new.myBookings.benefits.domain.BenefitsFooter
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.compose.asComposeColor
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.DisplayCard
import com.fenleren.hotels.compose.components.DisplayCardConfig
import com.fenleren.hotels.compose.components.InvertedRoundedActionButtonSlim
import com.fenleren.hotels.compose.hasScrolled
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.compose.theme.getWhite
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

/**
 * Entry point wired to the view model: collectAsState subscribes to the state flow, so each new
 * state value recomposes the screen. The method reference sends every UI action back to the view
 * model.
 */
@Composable
fun MyBookingsBenefitsComponent(viewModel: MyBookingsBenefitsViewModel, onBack: () -> Unit) {
    val state = viewModel.state.collectAsState().value
    MyBookingsBenefitsComponent(
        state,
        viewModel::onUiAction,
        onBack,
    )
}

/**
 * Stateless overload that depends only on the state value and the two callbacks, not on the view
 * model itself.
 */
@Composable
private fun MyBookingsBenefitsComponent(
    state: MyBookingsBenefitsState,
    onUiAction: (MyBookingBenefitsAction) -> Unit,
    onBack: () -> Unit,
) {
    // One list state is shared by the toolbar and the list. hasScrolled is read from the same
    // instance the LazyColumn drives, so the toolbar only reacts if this exact object is passed to
    // the list.
    val lazyListState = rememberLazyListState()
    // Before any scrolling, the toolbar uses the loyalty background colour with zero elevation and
    // blends into the page. After scrolling it turns white and takes the standard app bar
    // elevation.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.loyaltyBackground),
        topBar = {
            val color =
                if (lazyListState.hasScrolled()) RadissonHotelTheme.colors.white else RadissonHotelTheme.colors.loyaltyBackground
            RadissonToolbar(
                R.string.appRewardsBenefits,
                backgroundColor = color,
                elevation = if (lazyListState.hasScrolled()) AppBarDefaults.TopAppBarElevation else 0.dp,
                onBackPressed = onBack,
            )
        },
        content = { innerPadding ->
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .background(RadissonHotelTheme.colors.loyaltyBackground)
                    .padding(innerPadding),
                state = lazyListState,
            ) {
                // The items are added by myBookingsBenefitsContent, which receives the current
                // state and the action callback so list items can send actions.
                myBookingsBenefitsContent(state, onUiAction)
            }
        },
    )
}

/**
 * A null footer image gives a null URL and null alt text, and the card falls back to its error
 * placeholder drawable. A null background colour falls back to the theme's loyalty foreground.
 */
@Composable
fun ClosingBenefitsCard(
    modifier: Modifier = Modifier,
    footer: BenefitsFooter,
    onClickDiscover: () -> Unit,
) {
    DisplayCard(
        modifier = modifier.fillMaxWidth(),
        imageUrl = footer.image?.url,
        imageAltText = footer.image?.displayText,
        placeHolderRes = R.drawable.place_holder_error,
        config = DisplayCardConfig(
            DisplayCardConfig.Size.LARGE,
            footer.backgroundColor?.asComposeColor() ?: RadissonHotelTheme.colors.loyaltyForeground,
            DisplayCardConfig.Alignment.IMAGE_TOP,
            shape = RectangleShape,
        ),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderCardBooking(footer.title)
            // Spacing depends on the description. With one, the gap is 8 dp plus 8 dp before the
            // HTML text, then 16 dp before the button. Without one, the button sits 8 + 16 = 24 dp
            // below the title.
            Spacer(modifier = Modifier.height(8.dp))
            footer.description?.let { description ->
                Spacer(modifier = Modifier.height(8.dp))
                HtmlText(
                    html = description,
                    style = RadissonHotelTheme.typography.body2.getWhite(),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            InvertedRoundedActionButtonSlim(
                label(R.string.rrDiscover),
                modifier = Modifier
                    .fillMaxWidth(),
                textColor = RadissonHotelTheme.colors.white,
                onClick = onClickDiscover,
            )
        }
    }
}

@Composable
private fun HeaderCardBooking(title: String?) {
    // Without a title the rewards logo is shown instead
    if (title.isNullOrEmpty()) {
        Icon(
            painterResource(id = R.drawable.ic_radisson_rewards),
            contentDescription = "iconRadisson",
            tint = RadissonHotelTheme.colors.white,
        )
    } else {
        // Here title is known to be non-null, because isNullOrEmpty returned false.
        Text(
            text = title,
            style = RadissonHotelTheme.typography.h6
                .getBold()
                .getWhite(),
        )
    }
}

/**
 * Padding comes after background in this chain, so the white fill also covers the 24 dp padding
 * area.
 */
@Composable
fun BenefitCrowdComponent(
    crowd: Crowd?,
    pointsEarned: Int?,
    applied: TypeDiscountApplied,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row is always shown. Its title text comes from the applied discount type.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(id = R.drawable.ic_crowd_points),
                contentDescription = "",
                tint = RadissonHotelTheme.colors.loyaltyForeground,
                modifier = Modifier.size(24.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = titleForBenefitCrowdComponent(applied),
                style = RadissonHotelTheme.typography.body2.getBold(),
            )
        }
        // The crowd row needs both a crowd-type discount and a non-null crowd. The 8 dp spacer is
        // still added when crowd is null.
        if (applied == TypeDiscountApplied.CROWD || applied == TypeDiscountApplied.CROWD_AND_POINTS) {
            Spacer(modifier = Modifier.height(8.dp))
            // Only whether crowd is null matters here. The row itself shows a fixed label.
            crowd?.let {
                ReservationsCrowdComponent()
            }
        }
        // Example: with POINTS and pointsEarned = 5, the crowd block is skipped. This 4 dp spacer
        // plus the points row's own 8 dp spacer gives a 12 dp gap under the header. With a null
        // pointsEarned, only the 4 dp spacer remains.
        if (applied == TypeDiscountApplied.POINTS || applied == TypeDiscountApplied.CROWD_AND_POINTS) {
            Spacer(modifier = Modifier.height(4.dp))
            pointsEarned?.let {
                ReservationsCrowdPointsComponent(it)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Maps each discount type to its header label. Any value not listed falls back to the
 * crowd-and-points label.
 */
@Composable
private fun titleForBenefitCrowdComponent(applied: TypeDiscountApplied) = when (applied) {
    TypeDiscountApplied.POINTS -> label(R.string.prYourPoints)
    TypeDiscountApplied.CROWD -> label(R.string.prYourDiscount)
    TypeDiscountApplied.CROWD_AND_POINTS -> label(R.string.prYourCrowdAndPoints)
    else -> label(R.string.prYourCrowdAndPoints)
}

@Composable
fun BenefitComponent(model: BenefitItemModel) {
    // Unlike the crowd card, padding comes before background here. The white fill therefore stays
    // inside the 24 dp padding, and the outer band takes the parent's background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .background(RadissonHotelTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is drawn only when the model names one and painterByName resolves that name
            // to a painter. Otherwise it is silently omitted.
            model.icon?.let {
                painterByName(name = it)?.let { iconPainter ->
                    Icon(
                        iconPainter,
                        contentDescription = "",
                        tint = RadissonHotelTheme.colors.loyaltyForeground,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
            // This 8 dp spacer stays even when no icon is drawn, so the title is then indented by
            // 8 dp.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = model.title,
                style = RadissonHotelTheme.typography.body2.getBold(),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The description, subtitle flag and URL from the model are all handed to
        // BenefitsDescription, which renders them.
        BenefitsDescription(model.description, showSubtitle = model.showSubtitle, model.url)
    }
}

@Composable
private fun ReservationsCrowdPointsComponent(pointsEarned: Int) {
    // This leading spacer is placed in the caller's Column, giving vertical space above the row.
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(id = R.drawable.check),
            contentDescription = "",
            tint = RadissonHotelTheme.colors.loyaltyForeground,
            modifier = Modifier.size(14.dp),
        )

        // Inside a Row, a square spacer of 8 dp only adds a horizontal gap between icon and text.
        Spacer(Modifier.size(8.dp))

        // The text comes from the label manager's plural lookup, with pointsEarned as the
        // quantity, so the wording can follow the count.
        Text(
            text = LocalContext.current.getLabelManager().getPlurals(
                R.string.appRewardsBenefitsPointsEarned1,
                pointsEarned,
            ),
            color = RadissonHotelTheme.colors.loyaltyForeground,
            style = RadissonHotelTheme.typography.body2.getBold(),
        )
    }
}

/**
 * Fixed crowd discount row: a check icon followed by a static label. It takes no data, so every
 * call looks the same.
 */
@Composable
private fun ReservationsCrowdComponent() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(id = R.drawable.check),
            contentDescription = "",
            tint = RadissonHotelTheme.colors.loyaltyForeground,
            modifier = Modifier.size(14.dp),
        )

        Spacer(Modifier.size(8.dp))
        Label(
            R.string.chDiscountCrowd,
            color = RadissonHotelTheme.colors.loyaltyForeground,
            style = RadissonHotelTheme.typography.body2.getBold(),
        )
    }
}
