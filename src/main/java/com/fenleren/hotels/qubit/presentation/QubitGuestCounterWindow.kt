/*
 * Shows a dismissible banner with a visitor count for one hotel. The composable gets a
 * `QubitGuestCounterViewModel` from Koin, passing the hotel code as its parameter. It then
 * observes two LiveData streams from that model: a count and a visibility flag. While the flag is
 * true, it draws a white, full-width bordered row with three parts: an icon, a localized plural
 * message whose number part is orange and bold, and a close image that hands clicks back to the
 * model. All text comes from the label manager of the current Context.
 */
package com.fenleren.hotels.qubit.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun QubitGuestCounterWindow(hotelCode: String, model: QubitGuestCounterViewModel = koinViewModel { parametersOf(hotelCode) }) {
    // Until the LiveData emits, the count reads 0, so the first composition builds the message for
    // zero.
    val counter by model.getCounter().observeAsState(initial = 0)
    // Starts as false, so nothing is drawn until the model reports that the banner should be
    // shown.
    val shouldShowPopUp by model.shouldShowPopUp().observeAsState(false)

    val context = LocalContext.current
    val labelManager = context.getLabelManager()

    // This span style is meant only for the count text inside the message, not for the whole line.
    val numberOfUsersTextStyle = SpanStyle(
        color = colorResource(id = R.color.qubit_orange),
        fontWeight = FontWeight.Bold
    )

    // The banner is drawn only while this flag is true, so closing it depends on the model later
    // emitting false.
    if (shouldShowPopUp) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.White
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, colorResource(R.color.gunmetal))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.ic_last_minute_deal),
                    contentDescription = "",
                )
                // Picks the plural form matching `counter`; that string is then inserted into the
                // full template on the next line.
                val userNumberString = labelManager.getPlurals(R.string.appWeVisitors1, counter)
                val fullTemplate = labelManager.getLabel(R.string.appWeVisitorsThisHotel, userNumberString)

                // `weight(1f)` makes the message take all the width left between the two images,
                // which keeps the close image at the row's end.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                    text = fullTemplate.getAnnotatedString(
                        userNumberString,
                        numberOfUsersTextStyle
                    ),
                    style = TextStyle(fontFamily = FontFamily.SansSerif),
                )
                // A click only calls `dismissPopUp`; the banner stays visible until
                // `shouldShowPopUp` changes.
                Image(
                    modifier = Modifier
                        .clickable { model.dismissPopUp() },
                    painter = painterResource(id = R.drawable.ic_close_old),
                    contentDescription = "",
                )
            }
        }
    }
}

/**
 * Runs the real composable with a fixed hotel code, so the view model is still looked up through
 * Koin.
 */
@Preview(showBackground = true)
@Composable
fun PreviewThis() {
    QubitGuestCounterWindow(hotelCode = "DENVER")
}
