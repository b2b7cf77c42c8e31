/*
 * Renders a tappable summary card for one booking: a circular image beside the city and address,
 * then a row holding the check-in and check-out dates split by a vertical divider. The public
 * composable sets up the Material card and stacks BookingHotelDetails above BookingCICO in a
 * padded column. BookingCICO calls CardDate twice, once for each date. Each test tag is
 * prefixTestId plus a fixed suffix, so one prefix keeps the tags of several cards on the same
 * screen apart. The preview draws the card inside DesignSystemTheme, whose colors, spacing, sizes
 * and typography are read throughout.
 */
package com.fenleren.hotels.designsystem.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.DSAsyncImage
import com.fenleren.hotels.designsystem.components.DSDividerContentVertical
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Composable view for booking.
 *
 * @param imageUrl URL for image to be displayed.
 * @param city Name of the city.
 * @param address Address of the booked hotel.
 * @param dateCheckIn Check in date.
 * @param dateCheckOut Check out date.
 * @param checkInLabel Label for the check in section.
 * @param checkOutLabel Label for the check out section.
 * @param modifier [Modifier].
 * @param prefixTestId testId for items.
 * @param onCardClicked Callback for card interactive component.
 */
@Composable
fun DSCardUpcomingBooking(
    imageUrl: String,
    city: String,
    address: String,
    dateCheckIn: String,
    dateCheckOut: String,
    checkInLabel: String,
    checkOutLabel: String,
    modifier: Modifier = Modifier,
    prefixTestId: String = "",
    onCardClicked: () -> Unit,
) {
    // The copy changes only the container color to the theme background; every other card color
    // keeps its Material default.
    val defaultColors = CardDefaults.cardColors()
    val colors = defaultColors.copy(
        containerColor = DesignSystemTheme.colors.background,
    )
    // The default shadow is 4 dp and the pressed value is 2 dp; both are fixed numbers rather than
    // theme tokens.
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp,
        pressedElevation = 2.dp,
    )
    // Only the caller's modifier reaches the card, extended with a test tag; for example, prefix
    // "Home" gives the tag "HomeCard".
    Card(
        modifier = modifier.testId(prefixTestId + "Card"),
        colors = colors,
        elevation = elevation,
    ) {
        // The clickable comes before the padding in the chain, so the 16 dp padded border responds
        // to taps as well as the content inside it.
        Column(
            modifier = Modifier
                .clickable(onClick = onCardClicked)
                .padding(DesignSystemTheme.spacing.dp16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BookingHotelDetails(
                imageUrl = imageUrl,
                city = city,
                address = address,
                prefixTestId = prefixTestId,
            )
            // size sets both width and height to dp16, but inside a Column only the height
            // matters, as a gap between the two sections.
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp16))
            BookingCICO(
                checkInLabel = checkInLabel,
                checkOutLabel = checkOutLabel,
                dateCheckIn = dateCheckIn,
                dateCheckOut = dateCheckOut,
                prefixTestId = prefixTestId,
            )
        }
    }
}

/**
 * Places the image and a text column side by side and tags the two texts with the suffixes
 * "CardTitle" and "CardHotel".
 */
@Composable
private fun BookingHotelDetails(
    imageUrl: String,
    city: String,
    address: String,
    prefixTestId: String,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The image is a fixed imageDp60 square clipped to a circle, and its content description
        // is the same string whatever the city is.
        DSAsyncImage(
            url = imageUrl,
            contentDescription = "City image",
            modifier = Modifier
                .size(DesignSystemTheme.sizes.imageDp60)
                .clip(CircleShape),
        )
        Spacer(
            modifier = Modifier
                .size(DesignSystemTheme.spacing.dp12),
        )
        // The column has no weight, but Row measures children in order, so fillMaxWidth on its
        // texts takes only the width left after the image and spacer.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The city is cut to one line with an ellipsis, while the address below it may wrap to
            // two lines before it is cut.
            Text(
                modifier = Modifier.fillMaxWidth().testId(prefixTestId + "CardTitle"),
                text = city,
                style = DesignSystemTheme.typography.subtitle1.bold,
                color = DesignSystemTheme.colors.onBackground,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp4))
            Text(
                modifier = Modifier.fillMaxWidth().testId(prefixTestId + "CardHotel"),
                text = address,
                style = DesignSystemTheme.typography.body,
                color = DesignSystemTheme.colors.lightText,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * height(IntrinsicSize.Min) bounds the row to its children's minimum intrinsic height, which lets
 * the vertical divider stretch to match the date columns.
 */
@Composable
private fun BookingCICO(
    checkInLabel: String,
    checkOutLabel: String,
    dateCheckIn: String,
    dateCheckOut: String,
    prefixTestId: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both dates splits the width left after the divider and its 24 dp of
        // padding into equal halves; for example, a prefix of "Home" gives the tag
        // "HomeCardCheckInDate".
        CardDate(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            date = dateCheckIn,
            label = checkInLabel,
            prefixTestId = "${prefixTestId}CardCheckIn",
        )
        DSDividerContentVertical(
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        CardDate(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            date = dateCheckOut,
            label = checkOutLabel,
            prefixTestId = "${prefixTestId}CardCheckOut",
        )
    }
}

/**
 * Stacks a caption label over the date. Only the date text gets a test tag, prefixTestId plus
 * "Date", and both lines truncate with an ellipsis within their half of the row.
 */
@Composable
private fun CardDate(
    label: String,
    date: String,
    prefixTestId: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            style = DesignSystemTheme.typography.caption,
            color = DesignSystemTheme.colors.lightText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(
            modifier = Modifier.size(DesignSystemTheme.spacing.dp4),
        )
        Text(
            modifier = Modifier.testId(prefixTestId + "Date"),
            text = date,
            style = DesignSystemTheme.typography.body.bold,
            color = DesignSystemTheme.colors.onBackground,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The trailing lambda becomes onCardClicked and does nothing, and prefixTestId is left at its
 * default.
 */
@Composable
@Preview(showBackground = true)
fun DSCardUpcomingBookingPreview() {
    DesignSystemTheme {
        DSCardUpcomingBooking(
            imageUrl = "http://images.example/cityImage.jpg",
            city = "Arlington, Virginia",
            address = "100 Sample Road, Springfield",
            dateCheckIn = "Nov 14th",
            dateCheckOut = "Nov 16th",
            checkInLabel = "Check-In",
            checkOutLabel = "Check-Out",
        ) {
            //NO OP
        }
    }
}
