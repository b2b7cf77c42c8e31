/*
 * Shows a compact deal badge: a row tinted with the deal color, holding a white clock icon, a bold
 * white label and a countdown to endDate. The countdown sits on a white inset box. The deal color
 * is read once and used both as the row background and as the countdown's color. The preview
 * starts the time library before building an end time one hour ahead.
 */
package com.fenleren.hotels.dealOfTheDay.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.Label
import org.threeten.bp.LocalDateTime

@Composable
fun DealOfTheDaySearchComponent(endDate: LocalDateTime) {
    val dealColor = colorResource(id = R.color.deal_of_the_day)

    Row(
        modifier = Modifier.background(
            color = dealColor,
            shape = RoundedCornerShape(2.dp)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon aligns itself to the vertical center even though the row uses Top alignment,
        // and its 4.dp vertical padding plus 16.dp size makes it 24.dp tall.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_clock_white),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 4.dp)
                .padding(start = 8.dp)
                .size(16.dp)
                .align(Alignment.CenterVertically)
        )
        Label(
            label = R.string.boDealOfTheDay,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .padding(start = 4.dp, end = 8.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // This value is both the outer inset and the radius of the box's right corners, which echo
        // the row's 2.dp rounding; the left corners stay square where the box meets the label.
        val padding = 2
        // Padding comes before the background, so the white fill is inset 2.dp and the deal color
        // shows around it; the 6.dp/2.dp padding added in let comes after it and spaces the text
        // inside the white box.
        Modifier
            .padding(padding.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = padding.dp,
                    bottomEnd = padding.dp,
                    bottomStart = 0.dp
                )
            )
            .let {
                DealOfTheDayMinutesCountDown(
                    endDate = endDate,
                    color = dealColor,
                    modifier = it
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
    }
}

@Preview
@Composable
private fun PreviewDealOfTheDaySearchComponent() {
    // ThreeTenABP needs init with a Context before LocalDateTime.now() can resolve the system time
    // zone.
    AndroidThreeTen.init(LocalContext.current)
    val endDate = LocalDateTime.now().plusHours(1)
    DealOfTheDaySearchComponent(endDate = endDate)
}
