/*
 * Renders a footer block: a green title line, a black subtitle line and a red tappable link row
 * with an arrow icon, stacked top to bottom and left-aligned on a resource background color. The
 * public composable takes only the click callback and passes it down to the link row. All three
 * texts read the same font-size dimension resource.
 */
package com.fenleren.hotels.roomdisplay.footer.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.Label

/**
 * learnMoreClicked runs on each tap of the link row and is not called anywhere else.
 */
@Composable
fun RoomDisplayFooterComponent(
    learnMoreClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.background(colorResource(id = R.color.white_eleven)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BestRateTitle()
        // Fixed gaps of 2 dp below the title and 4 dp above the link set the vertical spacing.
        Spacer(modifier = Modifier.height(2.dp))
        BestRateSubtitle()
        Spacer(modifier = Modifier.height(4.dp))
        LearnMoreLink(learnMoreClicked = learnMoreClicked)
    }
}

@Composable
private fun LearnMoreLink(
    learnMoreClicked: () -> Unit
) {
    // Putting clickable on the Row makes the label, the spacer and the icon one shared tap target.
    Row(
        modifier = Modifier.clickable { learnMoreClicked() },
        verticalAlignment = Alignment.Bottom,
    ) {
        Label(
            label = R.string.paLearnMore,
            color = colorResource(id = R.color.rusty_red),
            fontSize = dimensionResource(id = R.dimen.text_13_s).value.sp
        )
        Spacer(modifier = Modifier.width(2.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_red_right_14),
            contentDescription = null,
            tint = colorResource(id = R.color.rusty_red)
        )
    }
}

@Composable
private fun BestRateSubtitle() {
    Label(
        label = R.string.appChRHGGetBestRateOnline,
        color = Color.Black,
        fontSize = dimensionResource(id = R.dimen.text_13_s).value.sp
    )
}

@Composable
private fun BestRateTitle() {
    Label(
        label = R.string.appRdBestRateGuaranteed,
        color = colorResource(id = R.color.discount_green),
        fontSize = dimensionResource(id = R.dimen.text_13_s).value.sp
    )
}

@Preview
@Composable
fun PreviewRoomDisplayFooterComponent() {
    // The empty trailing lambda is learnMoreClicked, so taps in the preview do nothing.
    RoomDisplayFooterComponent {}
}
