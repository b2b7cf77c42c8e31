/*
 * Renders one destination city as a card: a header image, grayed out when the model counts as sold
 * out, above a row with the city name and hotel count on the left and, for price cards only, a
 * price or sold-out label on the right. DestinationsCityCard stacks the image and detail sections
 * in a column, and each private helper reads only what the model hands down. Price cards get no
 * border and other cards get a thin one, while the card's clip and white background share the
 * border's 8 dp corner radius.
 */
package com.fenleren.hotels.destinations.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.compose.image.GrayscaleTransformation
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.destinations.ui.model.DestinationCityModel
import com.fenleren.hotels.destinations.ui.model.isPriceCard
import com.fenleren.hotels.destinations.ui.model.isSoldOut
import com.fenleren.hotels.destinations.ui.model.price
import com.fenleren.hotels.labels.presentation.label

@Composable
fun DestinationsCityCard(
    destinationModel: DestinationCityModel,
    modifier: Modifier = Modifier
) {
    // Clip comes before background, so the white fill is cut to the rounded corners; the private
    // border overload is picked by its named isPriceCard argument.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(isPriceCard = destinationModel.isPriceCard)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = RadissonHotelTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DestinationsCityImage(image = destinationModel.offerImage, grayScale = destinationModel.isSoldOut)
        DestinationsCityDetails(destinationModel)
    }
}

@Composable
private fun DestinationsCityImage(image: ExternalImage?, grayScale: Boolean) {
    val context = LocalContext.current
    // The grayscale transformation must be added to the builder before data and build, because it
    // only affects requests built afterwards; without the flag the image loads in colour.
    val requestBuilder = ImageRequest.Builder(context)
    if (grayScale) {
        requestBuilder.transformations(GrayscaleTransformation())
    }
    // A null image loads the error drawable directly, so a missing image looks the same as a
    // failed load and has no content description; the placeholder shows only while a load is
    // running.
    AsyncImage(
        model = requestBuilder
            .data(image?.url ?: R.drawable.place_holder_error)
            .crossfade(true)
            .build(),
        contentDescription = image?.displayText,
        modifier = Modifier
            .height(80.dp)
            .fillMaxWidth(),
        placeholder = painterResource(R.drawable.ic_place_holder),
        error = painterResource(R.drawable.place_holder_error),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun DestinationsCityDetails(model: DestinationCityModel) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f, false) lets this column shrink so the unweighted price column keeps its room,
        // without stretching when the text is short; the one-line ellipsis applies only once space
        // runs out.
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.destination,
                style = RadissonHotelTheme.typography.body1.bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = R.string.offHotels1.label(quantity = model.hotels),
                style = RadissonHotelTheme.typography.body3.copy(color = RadissonHotelTheme.colors.gunmetal),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Cards that are not price cards show no right-hand column at all.
        if (model.isPriceCard) {
            DestinationCardPrice(model.price)
        }
    }
}

@Composable
private fun DestinationCardPrice(price: Price?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // On a price card, a null price stands for sold out: the price lines are replaced by a
        // faded label.
        if (price != null) {
            Text(
                text = R.string.from.label(),
                style = RadissonHotelTheme.typography.body3.copy(color = RadissonHotelTheme.colors.gunmetal),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = price.format(ignoreZeros = false),
                style = RadissonHotelTheme.typography.h7.bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

        } else {
            // The 16 dp spacer pushes the sold-out label down instead of leaving it flush with the
            // top of the row.
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = R.string.offMapSoldOut.label(),
                modifier = Modifier.alpha(0.6f),
                style = RadissonHotelTheme.typography.subtitle1.bold
                    .copy(color = RadissonHotelTheme.colors.text_input),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Reads theme colours, so it must be composable. Chaining an empty Modifier leaves the receiver
 * unchanged, so price cards pass through without a border.
 */
@Composable
private fun Modifier.border(
    isPriceCard: Boolean
): Modifier {
    val borderModifier = if (isPriceCard.not()) {
        Modifier.border(1.dp, RadissonHotelTheme.colors.gray_divider_lighter, RoundedCornerShape(8.dp))
    } else {
        Modifier
    }
    return this.then(borderModifier)
}

/**
 * Builds the model from four fields only, so every other field keeps its default value.
 */
@Preview
@Composable
fun DestinationsCityCardPreview() {
    DestinationsCityCard(
        destinationModel = DestinationCityModel(
            cityCode = "code",
            offerImage = ExternalImage(url = "fake"),
            destination = "Amsterdam",
            hotels = 8
        )
    )

}
