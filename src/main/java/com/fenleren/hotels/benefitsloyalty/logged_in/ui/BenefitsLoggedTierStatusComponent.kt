/*
 * Renders a logged-in loyalty member's tier status card with Jetpack Compose.
 * BenefitsLoggedTierStatus shows a headline with the tier name coloured in its tier colour. Below
 * it sits a white rounded card holding an optional description sentence, then one of two layouts
 * chosen by state.isVip: a pair of night and stay counters, or two half-circle gauges drawn by
 * ArcComposable. description builds that sentence from isNewUser, isClub, isPremium and
 * tierStatus, taking remaining counts from the state or from tierInfo. The preview functions feed
 * fixed sample states through the same entry point.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.logged_in.domain.BenefitsLoggedIn
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.composables.tierName
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.labels.presentation.labelWithSpanArgs
import com.fenleren.hotels.profile.myaccount.view.model.TierStatus

@Composable
fun BenefitsLoggedTierStatus(
    state: BenefitsLoggedIn,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The tier name is passed both as a format argument and as the text to style, so the span
        // colour lands on the name inside the localized sentence.
        Text(
            text = annotatedLabel(
                label(R.string.rrYouAreAtTier, state.name, state.tier.tierName()),
                state.tier.tierName(),
                SpanStyle(color = state.tier.color())
            ),
            style = RadissonHotelTheme.typography.h6.bold
        )

        Spacer(Modifier.height(24.dp))

        // Bottom padding is 8dp against 24dp elsewhere; the VIP layout adds its own 16dp bottom
        // padding, and the non-VIP layout adds none.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = RadissonHotelTheme.colors.white,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 24.dp,
                    bottom = 8.dp
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // description returns null for a member who is not new, not Club and not Premium; in
            // that case the sentence and its 16dp spacer are both skipped.
            description(state)?.let {
                Text(
                    text = it.capitalize(),
                    style = RadissonHotelTheme.typography.body1
                )
                Spacer(Modifier.height(16.dp))
            }

            // Both layouts take an alignment modifier built in this ColumnScope, because the
            // private composables have no column scope of their own.
            if (state.isVip) {
                BenefitsLoggedVip(Modifier.align(Alignment.CenterHorizontally), state)
            } else {
                BenefitsLoggedNotVip(Modifier.align(Alignment.CenterHorizontally), state)
            }
        }
    }
}

/**
 * Draws a 100dp square gauge: a grey track over the upper half circle, a coloured arc over the
 * fraction given by progress, and a dot at the arc's end. progress is expected in 0..1; for
 * example 0.5 sweeps 90 degrees and stops at the top.
 */
@Composable
private fun ArcComposable(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = RadissonHotelTheme.colors.loyaltyForeground,
    backgroundColor: Color = RadissonHotelTheme.colors.gray_divider_lighter,
    strokeWidth: Dp = 8.dp
) {
    // Stroke width is converted to pixels with the current density, and round caps soften both arc
    // ends.
    val stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }

    // The dot radius is 10dp, giving a 20dp dot that stays wider than the default 8dp stroke.
    val radius = LocalDensity.current.run {
        10.dp.toPx()
    }

    Canvas(modifier = modifier.size(100.dp)) {
        // Compose measures angles clockwise from the 3 o'clock direction, so a start of 180 is 9
        // o'clock, and a 180 degree sweep passes the top and ends at 3 o'clock.
        val sweepAngle = 180f
        val sweepAngleChecked = sweepAngle * progress

        drawArc(
            color = backgroundColor,
            startAngle = 180f,
            sweepAngle = sweepAngle,
            useCenter = false,
            size = Size(size.width, size.height),
            style = stroke
        )
        // The progress arc is drawn after the track so it paints over it, using the same start and
        // bounds.
        drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = sweepAngleChecked,
            useCenter = false,
            size = Size(size.width, size.height),
            style = stroke
        )

        // Dot at the end of the progress arc
        val angle = 90 + sweepAngleChecked.toDouble()
        // The dot uses the canvas centre and half the height as the radius for both axes, which
        // relies on the canvas being square. Sweep 0 gives angle 90, sin 1 and cos 0, so the dot
        // sits at (centre x minus r, centre y), the arc's left end. Sweep 90 gives angle 180, so
        // the dot sits at (centre x, centre y minus r), the top. Sweep 180 gives angle 270, so it
        // sits at the right end.
        val x = - (sin(Math.toRadians(angle)) * (size.height / 2)).toFloat() + size.width / 2
        val y = (cos(Math.toRadians(angle)) * (size.height / 2)).toFloat() + size.height / 2
        drawCircle(
            color = color,
            radius = radius,
            center = Offset(x, y)
        )
    }
}

/**
 * Lays out current nights and stays side by side, split 45/10/45 by weight around a short vertical
 * divider.
 */
@Composable
private fun BenefitsLoggedVip(
    modifier: Modifier,
    state: BenefitsLoggedIn
) {
    // The only caller uses this layout when isVip is true, so the bottom padding resolves to 16dp
    // here.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = if (state.isVip) 16.dp else 0.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.weight(0.45F)
        ) {
            // weight(1F, fill = false) lets a long caption shrink and wrap, so the number beside
            // it keeps its full width.
            Text(
                text = label(R.string.rrLoggedNights) + ":",
                style = RadissonHotelTheme.typography.body2.bold,
                modifier = Modifier.weight(1F, fill = false)
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = state.currentNights.toString(),
                style = RadissonHotelTheme.typography.h4.bold
            )
        }


        Box(
            modifier = Modifier.weight(0.1F),
            contentAlignment = Alignment.Center
        ) {
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .height(20.dp)
                    .background(RadissonHotelTheme.colors.gray_divider_lighter)
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.weight(0.45F)
        ) {
            Text(
                text = label(R.string.rrLoggedStays) + ":",
                style = RadissonHotelTheme.typography.body2.bold,
                modifier = Modifier.weight(1F, fill = false)
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = state.currentStays.toString(),
                style = RadissonHotelTheme.typography.h4.bold
            )
        }
    }
}

/**
 * Overlays two gauges on a line of text in one Box. The Column is pushed down 72dp, which places
 * the "nights or stays" row below the gauges. The gauges are pinned to the top start and top end
 * corners.
 */
@Composable
private fun BenefitsLoggedNotVip(
    modifier: Modifier,
    state: BenefitsLoggedIn
) {
    // The only caller uses this layout when isVip is false, so the bottom padding resolves to 0dp.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = modifier
            .padding(bottom = if (state.isVip) 16.dp else 0.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(72.dp))

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Each side caption is fixed at 100dp, the same as the gauge canvas. Because the
                // Box takes the row's width, the captions line up under the corner-pinned gauges.
                Label(
                    label = R.string.rrOfNights1,
                    args = *arrayOf(state.totalNights),
                    modifier = Modifier.width(100.dp),
                    style = RadissonHotelTheme.typography.body2,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.width(16.dp))

                Label(
                    label = R.string.rrLoggedOr,
                    style = RadissonHotelTheme.typography.body2.bold
                )

                Spacer(modifier = Modifier.width(16.dp))

                Label(
                    label = R.string.rrOfStays1,
                    args = *arrayOf(state.totalStays),
                    modifier = Modifier
                        .width(100.dp),
                    style = RadissonHotelTheme.typography.body2,
                    textAlign = TextAlign.Center
                )
            }
        }

        // The count is centred in the 100dp square, on the chord of the half-circle arc.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            // Both gauges use the tier colour instead of the default loyalty colour; the track
            // keeps its default grey.
            ArcComposable(
                progress = state.progressNights,
                color = state.tier.color()
            )

            Text(
                text = state.currentNights.toString(),
                style = RadissonHotelTheme.typography.h4.bold
            )
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            ArcComposable(
                progress = state.progressStays,
                color = state.tier.color()
            )

            Text(
                text = state.currentStays.toString(),
                style = RadissonHotelTheme.typography.h4.bold
            )
        }
    }
}

/**
 * Builds the card's description sentence, or returns null. isNewUser is checked first, so a new
 * member gets the booking prompt even when the Club or Premium flag is also set; isClub is checked
 * before isPremium.
 */
@Composable
private fun description(
    state: BenefitsLoggedIn
) = if (state.isNewUser) {
    labelWithBoldArgs(R.string.rrGetBookingGetRewarded)

} else {
    when {
        // For Club, the remaining nights and stays come straight from the state. They are bold,
        // and the Premium tier name is coloured with the Premium colour.
        state.isClub -> {
            labelWithSpanArgs(
                R.string.rrCompleteToUnlock, arrayOf(label(R.string.rrNight1, quantity = state.remainingNights) to
                    SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                label(R.string.rrStays1, quantity = state.remainingStays) to
                    SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                label(R.string.rtPremium) to
                    SpanStyle(
                        color = TierType.Premium.color(),
                        fontWeight = FontWeight.Bold
                    )))
        }

        // For Premium, a MAINTAIN status selects the keep message with needToPermanence counts;
        // any other status selects the unlock message with needToUp counts. A null tierInfo, or a
        // null nights or stays inside it, yields 0 for that count.
        state.isPremium -> {
            val (tierLabel, nights, stays) = if (state.tierStatus == TierStatus.MAINTAIN) {
                Triple(
                    R.string.paTierCompleteToKeep,
                    state.tierInfo?.nights?.needToPermanence ?: 0,
                    state.tierInfo?.stays?.needToPermanence ?: 0
                )
            } else {
                Triple(
                    R.string.paTierCompleteToUnlock,
                    state.tierInfo?.nights?.needToUp ?: 0,
                    state.tierInfo?.stays?.needToUp ?: 0
                )
            }

            // The third span names Premium when maintaining and VIP otherwise, but its colour is
            // the VIP tier colour in both branches.
            labelWithSpanArgs(
                tierLabel, arrayOf(label(R.string.rrNight1, quantity = nights) to
                    SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                label(R.string.rrStays1, quantity = stays) to
                    SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                label(if (state.tierStatus == TierStatus.MAINTAIN) R.string.rtPremium else R.string.rtVip) to
                    SpanStyle(
                        color = TierType.Vip.color(),
                        fontWeight = FontWeight.Bold
                    )))
        }

        else -> null
    }
}

// Previews
@Preview
@Composable
private fun PreviewBenefitsLoggedNew() {
    // Each preview wraps the component in a full-width, light grey, 24dp padded box so the white
    // card stands out.
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.LightGray)
        .padding(24.dp), contentAlignment = Alignment.TopStart) {
        // Club sample with zero current nights and stays and 5 nights or 2 stays as totals.
        BenefitsLoggedTierStatus(
            state = BenefitsLoggedIn(
                name = "Jamie",
                tier = TierType.Club,
                currentNights = 0,
                currentStays = 0,
                totalNights = 5,
                totalStays = 2,
                programType = ProgramType.B2C,
                memberType = MemberType.TravelArrangerMeetingsAndEvents,
                crowd = null,
                tierInfo = null,
                tierStatus = TierStatus.MAINTAIN
            )
        )
    }
}

@Preview
@Composable
private fun PreviewBenefitsLoggedClub() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.LightGray)
        .padding(24.dp), contentAlignment = Alignment.TopStart) {
        // Club sample with partial progress, 3 of 5 nights and 1 of 2 stays.
        BenefitsLoggedTierStatus(
            state = BenefitsLoggedIn(
                name = "Jamie",
                tier = TierType.Club,
                currentNights = 3,
                currentStays = 1,
                totalNights = 5,
                totalStays = 2,
                programType = ProgramType.B2C,
                memberType = MemberType.TravelArrangerMeetingsAndEvents,
                crowd = null,
                tierInfo = null,
                tierStatus = TierStatus.MAINTAIN
            )
        )
    }
}

@Preview
@Composable
private fun PreviewBenefitsLoggedPremium() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.LightGray)
        .padding(24.dp), contentAlignment = Alignment.TopStart) {
        // Premium sample with a null tierInfo and MAINTAIN status, so if the state reports
        // Premium, the keep message shows 0 nights and 0 stays.
        BenefitsLoggedTierStatus(
            state = BenefitsLoggedIn(
                name = "Jamie",
                tier = TierType.Premium,
                currentNights = 28,
                currentStays = 10,
                totalNights = 30,
                totalStays = 20,
                programType = ProgramType.B2C,
                memberType = MemberType.TravelArrangerMeetingsAndEvents,
                crowd = null,
                tierInfo = null,
                tierStatus = TierStatus.MAINTAIN
            )
        )
    }
}

@Preview
@Composable
private fun PreviewBenefitsLoggedVip() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.LightGray)
        .padding(24.dp), contentAlignment = Alignment.TopStart) {
        // VIP-tier sample whose current counts meet or exceed the totals.
        BenefitsLoggedTierStatus(
            state = BenefitsLoggedIn(
                name = "Jamie",
                tier = TierType.Vip,
                currentNights = 28,
                currentStays = 10,
                totalNights = 25,
                totalStays = 10,
                programType = ProgramType.B2C,
                memberType = MemberType.TravelArrangerMeetingsAndEvents,
                crowd = null,
                tierInfo = null,
                tierStatus = TierStatus.MAINTAIN
            )
        )
    }
}
