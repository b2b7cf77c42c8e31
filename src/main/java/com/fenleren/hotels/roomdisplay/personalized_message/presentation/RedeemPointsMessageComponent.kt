/*
 * Shows a full-width, bordered, clickable row with a star icon and a two-line message about
 * redeeming points, and emphasizes the user's first name and point count. The presenter overload
 * observes the presenter's LiveData and draws nothing while its value is null. When the row is
 * tapped, it asks the presenter to display points rates. The stateless overload picks the
 * award-night or discount labels from the message's flag. It then passes the composed text to a
 * private helper that styles the highlighted substrings.
 */
package com.fenleren.hotels.roomdisplay.personalized_message.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.labels.presentation.getAnnotatedStringWithMultipleAnnotations
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayPresenter
import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayPresenter.RedeemPointsMessage

/**
 * UI component with information, presented user personalized message and data about points
 */
@Composable
fun RedeemPointsMessageComponent(viewModel: RoomDisplayPresenter) {
    // observeAsState starts at null until the LiveData emits, so the component stays empty until a
    // message is posted, and each later emission recomposes it.
    val message: RedeemPointsMessage? by viewModel.redeemPointsMessage.observeAsState()
    if (message != null) {
        // The !! relies on the null check above, because a delegated property cannot be
        // smart-cast.
        RedeemPointsMessageComponent(message!!) {
            viewModel.displayPointsRates()
        }
    }
}

/**
 * This stateless overload lets previews and other callers supply a message and click handler
 * without a presenter.
 */
@Composable
fun RedeemPointsMessageComponent(redeemPointsMessage: RedeemPointsMessage,
                                 onMessageClicked: () -> Unit) {
    Row (modifier = Modifier.fillMaxWidth()
        .background(colorResource(R.color.white))
        .border(1.dp, colorResource(R.color.grey_c5))
        .padding(horizontal = 16.dp, vertical = 10.dp)
        .clickable {
            onMessageClicked()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        Image(modifier = Modifier.padding(end = 16.dp),
            imageVector = ImageVector.vectorResource(R.drawable.star),
            contentDescription = "")
        // Both branches join a title and a subtitle with a newline and differ only in string
        // resources; for example, hasAwardNight true with "Alex" and 20000 uses the award-night
        // pair.
        val text = if (redeemPointsMessage.hasAwardNight) {
            label(R.string.rdAwardNightTitle, redeemPointsMessage.firstName) + "\n" +
            label(R.string.rdAwardNightSubtitle, formatPointsToLocale(redeemPointsMessage.points))
        } else {
            label(R.string.rdDiscountTitle, redeemPointsMessage.firstName) + "\n" +
                label(R.string.rdDiscountSubtitle, formatPointsToLocale(redeemPointsMessage.points))
        }
        // The points are formatted with the same function used for the subtitle, so this string
        // matches the text inserted there.
        MessageText(text, redeemPointsMessage.firstName, formatPointsToLocale(redeemPointsMessage.points))
    }
}

@Composable
private fun MessageText(text: String, userName: String, numberPoints: String) {
    // Styles pair with subTexts by position: the name is bold, and the points are bold, rusty red
    // and underlined.
    val resText = getAnnotatedStringWithMultipleAnnotations(
        fullString = text,
        subTexts = listOf(userName, numberPoints),
        targetStyles = listOf(SpanStyle(
            fontWeight = FontWeight.Bold
        ), SpanStyle(
            color = colorResource(R.color.rusty_red),
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline
        )))
    // dimensionResource yields Dp, and its raw value is reused as an sp font size.
    Text(text = resText,
        color = colorResource(R.color.gunmetal),
        fontSize = dimensionResource(R.dimen.text_14_s).value.sp,
        fontFamily = FontFamily.SansSerif)
}

@Preview
@Composable
private fun PreviewRedeemPointsMessageComponent() {
    // This preview exercises the award-night branch.
    RedeemPointsMessageComponent(RedeemPointsMessage(true, "Alex", 20000)) {}
}
