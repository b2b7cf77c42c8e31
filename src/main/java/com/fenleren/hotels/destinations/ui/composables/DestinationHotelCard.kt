/*
 * Renders one hotel as a fixed-height card: a tappable image on the left and, on the right, the
 * hotel name, a "see hotel" label and a bottom area. DestinationHotelCard splits the model between
 * an image part and a content part, and the content part stacks a header above a body. Whether the
 * model's price is null drives two separate branches: the image turns grayscale, and the body
 * shows a sold-out label instead of the price and action button. The click callbacks pass straight
 * down and fire with either the hotel code or the whole model. No state is kept, so every part is
 * rebuilt from the model on each recomposition.
 */
package com.fenleren.hotels.destinations.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.compose.components.RoundedActionButtonSlim
import com.fenleren.hotels.compose.image.GrayscaleTransformation
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.labels.presentation.label

/**
 * Public entry point; actionButtonLabel is a string resource id resolved through label(), and
 * actionButtonFillMaxWidth only decides whether the action button stretches across the content
 * column.
 */
@Composable
fun DestinationHotelCard(
    destinationModel: DestinationsHotelModel,
    actionButtonLabel: Int,
    onImageClicked: (hotelCode: String) -> Unit,
    onSeeHotelClicked: (hotelCode: String) -> Unit,
    onSelectDatesClicked: (model: DestinationsHotelModel) -> Unit,
    actionButtonFillMaxWidth: Boolean = false
) {
    // Every card is 176dp tall whatever its text length; the clip uses the same 8dp shape as the
    // border so the image corners are rounded to match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(176.dp)
            .border(1.dp, RadissonHotelTheme.colors.gray_divider_lighter, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Hotels without a price are shown in grayscale
        DestinationHotelCardImage(
            destinationModel.offerImage,
            destinationModel.price == null,
            destinationModel.rating,
            Modifier
                .fillMaxHeight()
                .clickable { onImageClicked(destinationModel.hotelCode) }
                .weight(0.30f)
        )

        // The weights 0.30 and 0.70 add up to 1, so the image gets 30% of the row width and this
        // column the other 70%; only this side gets a white background.
        DestinationHotelCardContent(
            destinationModel, actionButtonLabel, onSeeHotelClicked, onSelectDatesClicked, Modifier
                .background(RadissonHotelTheme.colors.white)
                .weight(0.70f), actionButtonFillMaxWidth
        )
    }
}

@Composable
private fun DestinationHotelCardImage(
    image: ExternalImage?,
    grayScale: Boolean,
    rating: Double?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // When the model has no image, the request loads the error drawable directly; a remote
        // image shows the placeholder while loading and the error drawable if loading fails,
        // cropped to fill the box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .apply {
                    // The grayscale transformation is added only for hotels without a price, so
                    // priced hotels load in full colour.
                    if (grayScale) {
                        transformations(GrayscaleTransformation())
                    }
                }
                .data(image?.url ?: R.drawable.place_holder_error)
                .crossfade(true)
                .build(),
            contentDescription = image?.displayText,
            modifier = modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.ic_place_holder),
            error = painterResource(id = R.drawable.place_holder_error),
            contentScale = ContentScale.Crop
        )

        // The rating badge appears only when a rating exists and shows Double.toString, so 4.9
        // reads "4.9" and 5.0 reads "5.0"; the padding before the background is an outer 12dp
        // margin and the padding after it spaces the text inside the pill.
        rating?.let {
            Text(
                text = it.toString(),
                modifier = Modifier
                    .padding(12.dp)
                    .background(
                        RadissonHotelTheme.colors.tripAdvisor, RoundedCornerShape(22.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .align(Alignment.TopStart),
                style = RadissonHotelTheme.typography.subtitle2.bold.black
            )
        }

        // The gallery icon is drawn in the bottom-left corner of every image, including the
        // fallback images.
        Image(
            painter = painterResource(R.drawable.ic_offers_gallery),
            contentDescription = "Gallery icon",
            modifier = Modifier
                .padding(12.dp)
                .size(36.dp)
                .align(Alignment.BottomStart)
        )
    }
}

@Composable
private fun DestinationHotelCardContent(
    model: DestinationsHotelModel,
    actionButtonLabel: Int,
    onSeeHotelClicked: (hotelCode: String) -> Unit,
    onSelectDatesClicked: (model: DestinationsHotelModel) -> Unit,
    modifier: Modifier = Modifier,
    actionButtonFillMaxWidth: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header (name plus label) is the tap target for opening the hotel, and it
        // reports only the hotel code.
        DestinationHotelCardHeader(model.destination, Modifier.clickable { onSeeHotelClicked(model.hotelCode) })
        // The weighted spacer takes all leftover height, pinning the header to the top and the
        // body to the bottom of the 176dp card.
        Spacer(Modifier.weight(1f))
        DestinationHotelCardBody(model, actionButtonLabel, onSelectDatesClicked, actionButtonFillMaxWidth = actionButtonFillMaxWidth)
    }
}

@Composable
private fun DestinationHotelCardHeader(
    destination: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Long names wrap to at most two lines and then end with an ellipsis, so they cannot push
        // the body out of the fixed height.
        Text(
            text = destination,
            style = RadissonHotelTheme.typography.subtitle2.bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(Modifier.size(6.dp))

        // The label text is uppercased after lookup, and the test id lets UI tests find it.
        Text(
            text = label(R.string.appOfMapSeeHotel).uppercase(),
            modifier = Modifier.testId("DestinationHotelSeeHotelLabel"),
            style = RadissonHotelTheme.typography.subtitle3.bold.rustyRed
        )
    }
}

@Composable
private fun DestinationHotelCardBody(
    model: DestinationsHotelModel,
    actionButtonLabel: Int,
    onSelectDatesClicked: (model: DestinationsHotelModel) -> Unit,
    modifier: Modifier = Modifier,
    actionButtonFillMaxWidth: Boolean = false
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The run branch executes only when price is null: the let block ends with Column, which
        // returns Unit rather than null, so the elvis never falls through for a priced hotel.
        model.price?.let {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DestinationHotelPrice(it)

                Spacer(Modifier.size(12.dp))

                // The button sits at the right edge and stretches only when
                // actionButtonFillMaxWidth is true; a tap passes the whole model, not just the
                // hotel code.
                RoundedActionButtonSlim(
                    text = label(actionButtonLabel),
                    modifier = Modifier
                        .align(Alignment.End)
                        .fillMaxWidth(actionButtonFillMaxWidth)
                        .testId("DestinationCardButton")
                ) {
                    onSelectDatesClicked(model)
                }
            }
        } ?: run {
            // A sold-out hotel shows this single ellipsized line at 60% opacity in the
            // bottom-right corner of the body instead of a price or button.
            Text(
                text = label(R.string.offMapSoldOut),
                modifier = Modifier
                    .alpha(0.6f)
                    .align(Alignment.BottomEnd),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RadissonHotelTheme.typography.body1.bold.copy(color = RadissonHotelTheme.colors.text_input)
            )
        }
    }
}

@Composable
private fun DestinationHotelPrice(price: Price) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The price row reads as the "from" label, a 4dp gap, then the text Price.format produces,
        // in a larger bold style.
        Text(
            text = label(R.string.from),
            style = RadissonHotelTheme.typography.body3.grayLabel
        )
        Spacer(Modifier.size(4.dp))
        Text(
            text = price.format(),
            style = RadissonHotelTheme.typography.h7.bold
        )
    }
}

/**
 * A Boolean overload of fillMaxWidth that returns the receiver unchanged when false, so a modifier
 * chain can apply full width conditionally without breaking; its parameter type keeps it apart
 * from the library's Float overload.
 */
private fun Modifier.fillMaxWidth(isMaxWidth: Boolean) = if (isMaxWidth) {
    fillMaxWidth()
} else {
    this
}

@Preview(showBackground = true)
@Composable
fun DestinationHotelCardPreview() {
    // Initialises the ThreeTen backport with the preview's context before any card is composed.
    AndroidThreeTen.init(LocalContext.current)
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first sample has a rating and a full-width button, showing the badge and a stretched
        // action button.
        DestinationHotelCard(
            DestinationsHotelModel(
                "1",
                ExternalImage("https://media.example/image/sample-hotel/pool.jpg"),
                "Sample Grand Hotel",
                Price(120.0f, "EUR"),
                4.9,
            ), R.string.promoBook, {}, {}, {}, true
        )

        Spacer(Modifier.size(16.dp))

        // The second sample omits the rating and the width flag, so it uses the model's default
        // rating and a button sized to its label.
        DestinationHotelCard(
            DestinationsHotelModel(
                "1",
                ExternalImage("https://media.example/image/sample-hotel/pool.jpg"),
                "Sample Grand Hotel",
                Price(120.0f, "EUR")
            ), R.string.appSrSelectDates, {}, {}, {}
        )
    }
}
