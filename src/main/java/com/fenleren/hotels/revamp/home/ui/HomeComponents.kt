/*
 * Provides the building blocks of the home tab: the member header, the search bar, the
 * upcoming-stays strip, the campaign and curated-city sections, and an offline fallback. Each
 * composable draws only from the models or HomeState passed in. Taps go back through callbacks:
 * some send HomeUIEvent values to onUIEvent, others call plain lambdas. Sections backed by
 * nullable data draw nothing until that data is present, so a caller can place them without
 * checking. Test tags mark the main parts for UI tests.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.designsystem.components.DSAsyncImage
import com.fenleren.hotels.designsystem.components.DSButton
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.revamp.backgroundColor

/** The member's name, tier and points on the tier colour, with the inbox bell and its unread dot. */
@Composable
fun HeaderComponent(
    model: HeaderLoggedUIModel,
    hasUnreadNotifications: Boolean,
    areNotificationsEnabled: Boolean,
    onUIEvent: (HomeUIEvent) -> Unit
) {
    // The whole header band takes the colour backgroundColor() returns for the member's tier, so
    // each tier shows its own band.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(model.tier.backgroundColor())
            .padding(DesignSystemTheme.spacing.dp16)
            .testTag("HomeHeader"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width the bell does not need, which keeps the
        // bell at the trailing edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = model.name, style = DesignSystemTheme.typography.subtitle1, color = DesignSystemTheme.colors.white)
            // Builds one line from the tier's name, the points value and the localized points
            // label. For example, a tier named T with 1200 points reads "T · 1200 " followed by
            // the label.
            Text(
                text = "${model.tier.name} · ${model.points} ${label(R.string.appPassRewardsPoints)}",
                style = DesignSystemTheme.typography.caption,
                color = DesignSystemTheme.colors.white
            )
        }
        // The whole bell box is the tap target, so a tap on the badge inside it also sends
        // HomeUIEvent.Notifications.
        Box(modifier = Modifier.clickable { onUIEvent(HomeUIEvent.Notifications) }.testTag("HomeNotifications")) {
            Icon(
                painter = painterResource(R.drawable.ic_bell),
                contentDescription = "notifications",
                tint = DesignSystemTheme.colors.white,
                modifier = Modifier.size(24.dp)
            )
            // The dot shows only when there is something to read and the system lets it notify.
            if (hasUnreadNotifications && areNotificationsEnabled) {
                // Drawn inside the Box after the icon and aligned TopEnd, so the 8 dp
                // primary-colour circle sits over the icon's top-right corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .background(DesignSystemTheme.colors.primary, CircleShape)
                        .testTag("HomeNotificationsBadge")
                )
            }
        }
    }
}

/** The search entry: one tap opens the destination search. A member's bar sits on the tier colour. */
@Composable
fun SearchBarComponent(tierType: TierType?, onClick: () -> Unit) {
    // With a null tierType, as HomeScreen passes for someone not signed in, the band falls back to
    // the theme background instead of a tier colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(tierType?.backgroundColor() ?: DesignSystemTheme.colors.background)
            .padding(DesignSystemTheme.spacing.dp16)
    ) {
        // Clip comes before background and clickable, so both the surface fill and the ripple get
        // 24 dp corners. Padding comes after clickable, so the padded area is tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(DesignSystemTheme.colors.surface)
                .clickable(onClick = onClick)
                .padding(DesignSystemTheme.spacing.dp12)
                .testTag("HomeSearchBar"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is null because the text next to the icon already says what
            // the bar does.
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = null,
                tint = DesignSystemTheme.colors.onSurface,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = label(R.string.appHomeSearchForDestinations),
                style = DesignSystemTheme.typography.body,
                color = DesignSystemTheme.colors.onSurface,
                modifier = Modifier.padding(start = DesignSystemTheme.spacing.dp8)
            )
        }
    }
}

/** The next stays (none shown when there are none), with a link to all bookings. */
@Composable
fun UpcomingBookingsComponent(
    state: HomeState,
    onBookingItemClicked: (String) -> Unit,
    onSeeAllClicked: () -> Unit
) {
    // A null list returns before anything is drawn, so the heading and the See all link disappear
    // too. An empty list still draws the heading over an empty row.
    val bookings = state.upcomingBookings ?: return
    Column(modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.dp16)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = DesignSystemTheme.spacing.dp16),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = label(R.string.appHomeCheckYourUpcomingStay), style = DesignSystemTheme.typography.subtitle2)
            Text(
                text = label(R.string.appOfExploreSeeAll),
                style = DesignSystemTheme.typography.link,
                modifier = Modifier.clickable(onClick = onSeeAllClicked).testTag("HomeUpcomingSeeAll")
            )
        }
        // This is created again on each recomposition and invoked for each index below. Its click
        // callback passes on only the booking's bookingId.
        val itemContent = UpcomingBookingItemContent(bookings, bookings) { onBookingItemClicked(it.bookingId) }
        LazyRow(
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = DesignSystemTheme.spacing.dp16),
            horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp8)
        ) {
            // The key lambda casts each item to UpcomingBookingUIModel and uses its bookingId.
            // LazyRow requires unique keys, so two bookings with the same id would fail here.
            items(
                count = bookings.size,
                key = UpcomingBookingKeyLambda({ (it as UpcomingBookingUIModel).bookingId }, bookings)
            ) { index -> with(itemContent) { invoke(index) } }
        }
    }
}

/** One upcoming stay: the hotel's picture, city, name and dates. */
@Composable
internal fun UpcomingBooking(
    booking: UpcomingBookingUIModel,
    modifier: Modifier,
    onBookingClicked: (UpcomingBookingUIModel) -> Unit
) {
    // The caller's modifier sets the card's size. Clip comes before background and clickable, so
    // the card and its ripple both have 8 dp corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(DesignSystemTheme.colors.surface)
            .clickable { onBookingClicked(booking) }
            .testTag("HomeUpcomingBooking")
    ) {
        // The picture area is fixed at 120 dp tall and spans the card's width.
        DSAsyncImage(url = booking.imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().height(120.dp))
        Column(modifier = Modifier.padding(DesignSystemTheme.spacing.dp12)) {
            Text(text = booking.city, style = DesignSystemTheme.typography.caption)
            // A long hotel name is cut to one line with an ellipsis, so it cannot push the dates
            // further down.
            Text(
                text = booking.hotelName,
                style = DesignSystemTheme.typography.subtitle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The dates are shown exactly as given, joined by " - ": check-in A and check-out B
            // read "A - B".
            Text(text = "${booking.dateCheckIn} - ${booking.dateCheckOut}", style = DesignSystemTheme.typography.caption)
        }
    }
}

/** The online sections: the hero campaign, then the curated cities. Each shows once it has data. */
@Composable
fun OnlineModeContent(state: HomeState, onUIEvent: (HomeUIEvent) -> Unit) {
    // Only the second element of the campaign pair is read. When it is null, the whole campaign
    // block is skipped, and a tap sends the campaign's home value in OnCampaignClicked.
    state.campaign.second?.let { campaign ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clickable { onUIEvent(HomeUIEvent.OnCampaignClicked(campaign.home)) }
                .testTag("HomeCampaign")
        ) {
            // The title doubles as the image's content description, so it is null when the
            // campaign has no title.
            DSAsyncImage(url = campaign.imageUrl, contentDescription = campaign.title, modifier = Modifier.fillMaxWidth().height(200.dp))
            // The caption sits over the bottom of the image on a dark band at 0.6 alpha, so the
            // white text stands apart from the picture.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .background(DesignSystemTheme.colors.backgroundDark.copy(alpha = 0.6f))
                    .fillMaxWidth()
                    .padding(DesignSystemTheme.spacing.dp16)
            ) {
                // Title, subtitle and discount are each optional. A missing one drops its line
                // instead of leaving a gap.
                campaign.title?.let { Text(text = it, style = DesignSystemTheme.typography.subtitle1, color = DesignSystemTheme.colors.white) }
                campaign.subtitle?.let { Text(text = it, style = DesignSystemTheme.typography.body, color = DesignSystemTheme.colors.white) }
                campaign.discount?.let { Text(text = it, style = DesignSystemTheme.typography.subtitle2, color = DesignSystemTheme.colors.white) }
            }
        }
    }
    // A null list and an empty list both skip the row, so no empty padded strip is drawn.
    state.curatedCities.second?.takeIf { it.isNotEmpty() }?.let { cities ->
        LazyRow(
            modifier = Modifier.padding(vertical = DesignSystemTheme.spacing.dp16),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = DesignSystemTheme.spacing.dp16),
            horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp8)
        ) {
            // Items are keyed by cityCode, so city codes must be unique for LazyRow. Each tap
            // sends the tapped city in OnCuratedCityClicked.
            items(
                count = cities.size,
                key = CuratedCitiesKey({ _, city -> city.cityCode }, cities),
                contentType = CuratedCitiesContentType(cities),
            ) { index ->
                CuratedCityItem(cities, cities) { onUIEvent(HomeUIEvent.OnCuratedCityClicked(it)) }.invoke(this, index)
            }
        }
    }
}

/** Shown instead of the online sections without a connection; retry checks it again. */
@Composable
fun OfflineModeContent(onRetryClicked: () -> Unit) {
    // A centred column with 12 dp between the title, the subtitle and the button. The button only
    // calls onRetryClicked and does nothing else here.
    Column(
        modifier = Modifier.fillMaxWidth().padding(DesignSystemTheme.spacing.dp24).testTag("HomeOffline"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp12)
    ) {
        Text(text = label(R.string.appGeneralErrConnectionTitle), style = DesignSystemTheme.typography.subtitle1)
        Text(text = label(R.string.appGeneralErrConnectionSubtitle), style = DesignSystemTheme.typography.body)
        DSButton(text = label(R.string.appGeneralErrConnectionSubtitleCta), onClick = onRetryClicked)
    }
}
