/*
 * Renders a loyalty benefits card for the checkout, price summary and confirmation screens. Three
 * entry overloads read the picked crowd and the benefit points from a CheckoutStateViewModel, a
 * PriceSummaryViewModel or a ConfirmationPresenter. Each one hands plain values to the overload
 * that takes a Crowd and CrowdBenefitsPoints, and that overload decides whether anything is drawn.
 * The card is a CenterTitleInTopEdge with a title badge above a tinted column holding up to two
 * check-marked lines, one for the crowd and one for points. The checkout and price summary entries
 * draw nothing for logged-out users, while the confirmation entry has no login check.
 */
package com.fenleren.hotels.crowd.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.CrowdBenefitsPoints
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.compose.components.CenterTitleInTopEdge
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.confirmation.presenter.ConfirmationPresenter
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs

@Composable
fun CrowdBenefitsComposable(
    viewModel: CheckoutStateViewModel,
    modifier: Modifier = Modifier
) {
    // Each flow is collected with a null or false initial value, so the first composition has no
    // data and the card appears only after the flows emit.
    val userCrowdBenefitPoints by viewModel.crowdBenefitsPoints.collectAsState(null)
    val userPicksCrowd by viewModel.preBookingCrowd.collectAsState(null)
    val userLogged by viewModel.isUserLogged.collectAsState(false)

    // When the user is not logged in, nothing is drawn even if points or a crowd are already
    // known.
    if (userLogged) {
        CrowdBenefitsComposable(userPicksCrowd, userCrowdBenefitPoints, modifier)
    }
}

@Composable
fun CrowdBenefitsComposable(
    viewModel: PriceSummaryViewModel,
    modifier: Modifier = Modifier
    ) {
    val userCrowdBenefitPoints = viewModel.crowdBenefitsPoints
    val userPicksCrowd = viewModel.crowd
    // The value is compared with true, so a null login state counts as logged out.
    if (viewModel.isUserLogged == true) {
        CrowdBenefitsComposable(userPicksCrowd, userCrowdBenefitPoints, modifier)
    }
}

@Composable
fun CrowdBenefitsComposable(
    viewModel: ConfirmationPresenter,
    modifier: Modifier = Modifier,
) {
    // A null booking gives a null crowd, which leaves only the points line as a reason to show the
    // card.
    val booking: Booking? by viewModel.userBooking.collectAsState()
    val userCrowdBenefitPoints by viewModel.crowdBenefitPoints.collectAsState(null)
    val userPicksCrowd = booking?.crowd

    CrowdBenefitsComposable(userPicksCrowd, userCrowdBenefitPoints, modifier)
}


@Composable
fun CrowdBenefitsComposable(
    userPicksCrowd: Crowd?,
    userCrowdBenefitPoints: CrowdBenefitsPoints?,
    modifier: Modifier = Modifier,
) {
    // The card shows when there are points or when the crowd is DISCOUNT. For example, a
    // non-DISCOUNT crowd with null points draws nothing, while DISCOUNT with null points draws the
    // card with only the crowd line.
    if (userCrowdBenefitPoints != null || userPicksCrowd == Crowd.DISCOUNT) {
        CenterTitleInTopEdge(modifier, {
            CrowdBenefitsTitle()
        }) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(RadissonHotelTheme.colors.loyaltyCrowdBackground)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The crowd line always sits above the points line when both are present.
                if (userPicksCrowd != null) {
                    CrowdBenefitsCrowdLine(userPicksCrowd)
                }
                if (userCrowdBenefitPoints != null) {
                    CrowdBenefitsPointsLine(userCrowdBenefitPoints)
                }
            }
        }
    }
}

@Composable
private fun CrowdBenefitsPointsLine(userCrowdBenefitPoints: CrowdBenefitsPoints) {
    // This 4dp gap sits above the points row to separate it from the crowd line. It is still
    // emitted when points are the only line.
    Spacer(modifier = Modifier.size(4.dp))
    Row(Modifier
        .fillMaxWidth()
        .testId("CrowdBenefitsPointsLine"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top){
        Icon(
            painter = painterResource(id = R.drawable.check),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            tint =  RadissonHotelTheme.colors.loyaltyForeground
        )
        Spacer(modifier = Modifier.size(8.dp))
        // RealPoints passes the points as the format argument, shown in bold. Estimated
        // has no number and uses fixed text. New subtypes must be added here for the when to
        // compile.
        val pointsText = when (userCrowdBenefitPoints) {
            is CrowdBenefitsPoints.RealPoints -> labelWithBoldArgs(
                R.string.chEarnedPoints1,
                userCrowdBenefitPoints.points
            )
            // Estimated is matched by equality rather than by is, so it is a single object with no
            // points value.
            CrowdBenefitsPoints.Estimated -> AnnotatedString(label(R.string.chYouWillEarnPoints))
        }
        Text(
            pointsText,
            style = RadissonHotelTheme.typography.body3.black
        )
    }
}

@Composable
private fun CrowdBenefitsCrowdLine(userPicksCrowd: Crowd) {
    Row(Modifier
        .fillMaxWidth()
        .testId("CrowdBenefitsCrowdLine"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically){
        Icon(
            painter = painterResource(id = R.drawable.check),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            tint =  RadissonHotelTheme.colors.loyaltyForeground
        )
        Spacer(modifier = Modifier.size(8.dp))
        Label(
            label = if (userPicksCrowd == Crowd.DISCOUNT) {
                R.string.chDiscountCrowd
            } else {
                R.string.chTriplePointBenefit
            },
            style = RadissonHotelTheme.typography.body3.bold.black
        )
    }
}

@Composable
internal fun CrowdBenefitsTitle() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The padding before background insets the coloured badge by 18dp on each side. The
        // padding after it spaces the text inside the badge by 18dp horizontally and 4dp
        // vertically.
        Label(
            label = R.string.chPremiumMemberTitle,
            style = RadissonHotelTheme.typography.body5.bold.white,
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 0.dp)
                .background(RadissonHotelTheme.colors.loyaltyForeground)
                .padding(horizontal = 18.dp, vertical = 4.dp),
        )
    }
}

@Preview
@Composable
fun CrowdBenefitsComposablePreview() {

    // The preview shows both lines: the discount crowd line and 300 earned points in bold.
    CrowdBenefitsComposable(Crowd.DISCOUNT, CrowdBenefitsPoints.RealPoints(300))

}
