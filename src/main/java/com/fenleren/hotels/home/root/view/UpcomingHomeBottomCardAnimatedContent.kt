/*
 * Builds the content of the upcoming-stay card for one target state of an AnimatedContent
 * transition. The top-level function packs its arguments into an
 * UpcomingHomeBottomCardAnimatedContent and calls invoke inside with, so that both the
 * AnimatedContentScope and the instance are receivers. transitionUp picks between the expanded
 * booking content and the collapsed text banner. The shared upcomingButtonExpanded state is passed
 * into CollapseUpcomingButton and UpcomingBookingClick, the objects built as the two branches'
 * click handlers.
 */
package com.fenleren.hotels.home.root.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.label

@Suppress("MagicNumber")
internal class UpcomingHomeBottomCardAnimatedContent(
    private val lazyItemScope: LazyItemScope,
    private val upcomingBooking: MyBooking?,
    private val goToFutureBookings: () -> Unit,
    private val checkInAvailable: Boolean,
    private val collapseCardWidth: Int,
    private val showUpcomingText: Boolean,
    private val hasUpcomingBooking: Boolean,
    private val upcomingButtonExpanded: MutableState<Boolean>
) {
    /**
     * Declared as an AnimatedContentScope extension inside the class, so it can only be called
     * where both receivers are in scope; the body itself does not use the scope.
     */
    @Suppress("LongMethod")
    @Composable
    fun AnimatedContentScope.invoke(transitionUp: Boolean) {
        if (transitionUp) {
            // The expanded branch passes the booking as is, so it may be null.
            HomeBottomUpcomingBookingContent(
                modifier = with(lazyItemScope) {
                    // fillParentMaxWidth needs the LazyItemScope receiver and takes 75% of the
                    // lazy list parent's width.
                    Modifier
                        .fillParentMaxWidth(0.75f)
                }
                    .testId("upcomingBookingExpandedCard"),
                booking = upcomingBooking,
                onClick = remember(goToFutureBookings) {
                    { goToFutureBookings() }
                },
                checkInAvailable = checkInAvailable,
                onClickCancel = remember {
                    // This remember has no keys, so the instance built first for this slot is kept
                    // across recompositions.
                    CollapseUpcomingButton(
                        upcomingButtonExpanded = upcomingButtonExpanded
                    )
                }
            )
        } else {
            // The collapsed branch has the fixed width collapseCardWidth and fills the available
            // height.
            HomeBottomTextContent(
                modifier = Modifier
                    .fillMaxHeight()
                    .testId("upcomingBookingCard"),
                width = collapseCardWidth,
                text = label(
                    if (showUpcomingText) {
                        // Only showUpcomingText decides which label is shown.
                        R.string.appHomeCheckYourUpcomingStay
                    } else {
                        R.string.appBpNoUpcomingStays
                    }
                ),
                textStyle = if (hasUpcomingBooking) {
                    // The bold style depends on hasUpcomingBooking, a separate flag from the one
                    // that chooses the text.
                    RadissonHotelTheme.typography.body2.white.bold
                } else {
                    RadissonHotelTheme.typography.body2.white
                },
                onClick = remember(
                    hasUpcomingBooking, goToFutureBookings
                ) {
                    // The handler is rebuilt when hasUpcomingBooking or goToFutureBookings
                    // changes, but not when upcomingButtonExpanded changes.
                    UpcomingBookingClick(
                        hasUpcomingBooking = hasUpcomingBooking,
                        goToFutureBookings = goToFutureBookings,
                        upcomingButtonExpanded = upcomingButtonExpanded
                    )
                }
            )
        }
    }
}

/**
 * The upcoming card's content for one target state of its AnimatedContent: the expanded booking
 * when [transitionUp], else the collapsed text banner.
 */
@Composable
internal fun AnimatedContentScope.UpcomingHomeBottomCardContent(
    lazyScope: LazyItemScope,
    upcomingBooking: MyBooking?,
    goToFutureBookings: () -> Unit,
    checkInAvailable: Boolean,
    collapseCardWidth: Int,
    showUpcomingText: Boolean,
    showUpcomingBooking: Boolean,
    upcomingButtonExpanded: MutableState<Boolean>,
    transitionUp: Boolean
) = with(
    UpcomingHomeBottomCardAnimatedContent(
        lazyScope, upcomingBooking, goToFutureBookings, checkInAvailable, collapseCardWidth,
        showUpcomingText, showUpcomingBooking, upcomingButtonExpanded
    )
) { invoke(transitionUp) }
