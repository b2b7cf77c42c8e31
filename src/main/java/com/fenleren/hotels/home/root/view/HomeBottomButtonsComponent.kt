/*
 * Draws the home screen's bottom strip as a horizontal lazy row of three cards, each given the
 * same collapsed width so that all three fit across the screen. UpcomingHomeBottomCard keeps its
 * own expanded flag in remembered state and switches between two content states with
 * AnimatedContent. That content sits inside HomeBottomCard, whose size changes are animated. The
 * booking content stacks a days-left line, the hotel name, a date range and an action link, with a
 * cancel icon in the top-end corner. The check-in date is shortened when both dates fall in the
 * same month.
 */
package com.fenleren.hotels.home.root.view

import android.location.Location
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.extensions.daysLeft
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.label
import org.threeten.bp.LocalDate

@Composable
fun HomeBottomButtonsComponent(
    modifier: Modifier = Modifier,
    state: HomeBottomButtonsState,
    goToFutureBookings: () -> Unit,
    onLocationReceived: (Location) -> Unit,
    goToContact: () -> Unit
) {
    // Width of a collapsed card so that all cards fit on the screen, minus gaps and outer padding
    val collapseCardWidth = (LocalConfiguration.current.screenWidthDp -
            ((NUMBER_OF_CARDS - 1) * PADDING_BETWEEN_BUTTONS_COMPONENT_DP + 2 * PADDING_BUTTONS_COMPONENT_DP)) / NUMBER_OF_CARDS

    // Worked example for the width above: on a 360 dp screen it is (360 - (2 * 8 + 2 * 10)) / 3 =
    // 324 / 3 = 108 dp. Integer division drops any remainder. spacedBy below uses the same 8 dp
    // gap constant as that calculation.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = PADDING_BUTTONS_COMPONENT_DP.dp,
                end = 2.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(PADDING_BETWEEN_BUTTONS_COMPONENT_DP.dp)
    ) {
        // Items appear in declaration order, and all three receive the same collapsed width
        // computed above.
        item {
            HomeBottomButtonsFirstItem(
                collapseCardWidth,
                state,
                goToFutureBookings
            )
        }
        item {
            HomeBottomButtonsSecondItem(
                onLocationReceived,
                collapseCardWidth
            )
        }

        item {
            HomeBottomButtonsThirdItem(
                collapseCardWidth = collapseCardWidth,
                goToContact
            )
        }
    }
}

@Composable
internal fun LazyItemScope.UpcomingHomeBottomCard(
    collapseCardWidth: Int,
    showUpcomingText: Boolean,
    checkInAvailable: Boolean,
    upcomingBooking: MyBooking?,
    goToFutureBookings: () -> Unit
) {
    // A booking can only be shown when the text flag is set and a booking exists. Expanding has no
    // visible effect otherwise.
    val showUpcomingBooking = showUpcomingText && upcomingBooking != null
    // Starts collapsed. Plain remember keeps the flag across recompositions but not across
    // configuration changes.
    val upcomingButtonExpanded = remember { mutableStateOf(false) }
    HomeBottomCard {
        // The target is true only when a booking is shown and the user has expanded the card.
        // AnimatedContent hands that value back as the lambda argument.
        AnimatedContent(
            targetState = showUpcomingBooking && upcomingButtonExpanded.value,
            transitionSpec = upcomingHomeBottomCardTransition()
        ) {
            // The lambda's receiver is the animation scope, so the outer LazyItemScope has to be
            // passed in explicitly. The current target state is forwarded as transitionUp.
            UpcomingHomeBottomCardContent(
                lazyScope = this@UpcomingHomeBottomCard,
                upcomingBooking = upcomingBooking,
                goToFutureBookings = goToFutureBookings,
                checkInAvailable = checkInAvailable,
                collapseCardWidth = collapseCardWidth,
                showUpcomingText = showUpcomingText,
                showUpcomingBooking = showUpcomingBooking,
                upcomingButtonExpanded = upcomingButtonExpanded,
                transitionUp = it
            )
        }
    }
}

@Composable
internal fun HomeBottomCard(
    content: @Composable () -> Unit
) {
    // The height is fixed at 82 dp, so animateContentSize can only animate width changes, over 800
    // ms.
    Box(
        modifier = Modifier
            .height(82.dp)
            .background(
                color = RadissonHotelTheme.colors.loyaltyHomeBackground,
                shape = RoundedCornerShape(6.dp)
            )
            .animateContentSize(animationSpec = tween(800)),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
internal fun HomeBottomTextContent(
    modifier: Modifier = Modifier,
    width: Int,
    text: String,
    textStyle: TextStyle = RadissonHotelTheme.typography.body2.white,
    onClick: () -> Unit
) {
    // Padding comes before clickable in the chain, so the 8 dp ring around the text does not
    // respond to taps.
    Text(
        text = text,
        modifier = modifier
            .width(width.dp)
            .padding(8.dp)
            .clickable(onClick = onClick),
        overflow = TextOverflow.Ellipsis,
        style = textStyle
    )
}

@Composable
internal fun HomeBottomUpcomingBookingContent(
    modifier: Modifier = Modifier,
    booking: MyBooking?,
    onClick: () -> Unit,
    checkInAvailable: Boolean = false,
    onClickCancel: () -> Unit
) {
    Box {
        // fillMaxHeight with SpaceBetween pins the days-left line to the top and the action text
        // to the bottom. The name and date block sits between them.
        Column(
            modifier = modifier
                .fillMaxHeight()
                .align(Alignment.TopStart)
                .padding(8.dp)
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // With a null booking the column stays empty, but the cancel icon below is still drawn
            // and clickable.
            booking?.let { upcomingBooking ->
                DaysLeftText(
                    daysLeft = daysLeft(upcomingBooking.checkInDate),
                    modifier = Modifier.testId("HomeBottomButtonDaysLeft")
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HotelName(
                        hotelName = upcomingBooking.hotelInfo.name,
                        modifier = Modifier
                            .offset(y = 1.5.dp)
                            .testId("HomeBottomButtonHotelName")
                    )
                    BookingDates(
                        checkInDate = upcomingBooking.checkInDate,
                        checkOutDate = upcomingBooking.checkOutDate,
                        modifier = Modifier
                            .offset(y = (-1.5).dp)
                            .testId("HomeBottomButtonBookingDates")
                    )
                }

                ActionText(
                    checkInAvailable = checkInAvailable,
                    modifier = Modifier.testId("HomeBottomButtonActionText")
                )
            }
        }
        // clickable is applied before size, so the touch target is the full 16 dp box. The 4 dp
        // padding on each side leaves an 8 dp drawn icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_chip_cross),
            contentDescription = "cross",
            modifier = Modifier
                .clickable(onClick = onClickCancel)
                .size(16.dp)
                .padding(4.dp)
                .align(Alignment.TopEnd),
            tint = RadissonHotelTheme.colors.white
        )
    }
}

@Composable
private fun DaysLeftText(
    daysLeft: Int,
    modifier: Modifier = Modifier
) {
    // The day count is passed as a format argument to the labelled string resource.
    Text(
        text = label(
            R.string.appHomeFewDaysReservation1,
            daysLeft
        ),
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RadissonHotelTheme.typography.body3.bold.white
    )
}

@Composable
private fun HotelName(
    hotelName: String,
    modifier: Modifier = Modifier
) {
    // The reduced 12 sp line height keeps this line compact inside the fixed-height card.
    Text(
        text = hotelName,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RadissonHotelTheme.typography.body3.white.medium.copy(lineHeight = 12.sp)
    )
}

@Composable
private fun BookingDates(
    checkInDate: LocalDate,
    checkOutDate: LocalDate,
    modifier: Modifier = Modifier
) {
    // When both dates share a month, the check-in part uses the "E dd" pattern and the month name
    // appears only once, at the end of the check-out part.
    val checkInDateFormat = formatCheckInDate(checkInDate, checkOutDate)
    Text(
        text = checkInDateFormat + " - " + checkOutDate.formatPattern("E dd, LLL"),
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RadissonHotelTheme.typography.body3.white
    )
}

private fun formatCheckInDate(checkInDate: LocalDate, checkOutDate: LocalDate): String {
    // Only the month field is compared, so the same month in different years also takes the short
    // form.
    return if (checkInDate.month == checkOutDate.month) {
        checkInDate.formatPattern("E dd")
    } else {
        checkInDate.formatPattern("E dd, LLL")
    }
}

@Composable
private fun ActionText(
    checkInAvailable: Boolean,
    modifier: Modifier = Modifier
) {
    // Shows the online check-in link label when check-in is available, and the discover label
    // otherwise.
    Text(
        text = label(
            id = if (checkInAvailable) R.string.appHeaderCheckInAvailableLinkOnline else R.string.headerFewDaysReservationLinkDiscover
        ),
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RadissonHotelTheme.typography.body3.bold.white
    )
}

/**
 * These constants feed both the collapsed-width formula and the row's start padding and spacing,
 * so changing one changes both.
 */
private const val NUMBER_OF_CARDS = 3
private const val PADDING_BUTTONS_COMPONENT_DP = 10
private const val PADDING_BETWEEN_BUTTONS_COMPONENT_DP = 8
