/*
 * Renders an offer card for the offers landing screen: a rounded, fixed-height image area with an
 * optional highlight tag over its bottom-left corner, then a title of up to two lines.
 * OfferLandingCard reads image, tag and title from an OfferCardModel. It hands the image to
 * OfferImage, which loads it asynchronously with Coil, and the tag text to the public OfferTag,
 * styled by default with the theme's offer highlight colour. Two previews render the card inside a
 * 240 dp square.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.offers.newOffers.landing.view.models.MultiOfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel

@Composable
fun OfferLandingCard(
    model: OfferCardModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.testId("offerLandingCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping the Box rounds the corners of the image drawn inside it, and the 155 dp height
        // fixes the image area whatever the image's own size.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(8.dp))
                .height(155.dp)
        ) {
            OfferImage(model.image)

            // Declared after the image inside the Box, the tag draws on top of it; a null tag
            // leaves only the image.
            model.tag?.let { tagValue ->
                OfferTag(
                    tagText = tagValue,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(12.dp)
                )
            }

        }
        Text(
            text = model.title,
            modifier = Modifier.padding(top = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = RadissonHotelTheme.typography.body2
        )
    }
}

@Composable
fun OfferTag(
    tagText: String,
    textStyle: TextStyle = RadissonHotelTheme.typography.body5.white.bold,
    modifier: Modifier = Modifier
) {
    // Background comes before padding in the chain, so the 20 dp rounded pill also covers the 10
    // dp and 4 dp padding around the text; long tags are cut to one line with an ellipsis.
    Text(
        text = tagText,
        modifier = modifier
            .background(RadissonHotelTheme.colors.offersHighlight, RoundedCornerShape(20.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}

@Composable
private fun OfferImage(image: ExternalImage?, modifier: Modifier = Modifier) {
    // With a null image the request falls back to the error drawable and contentDescription is
    // null; the placeholder shows while loading, and Crop fills the box without distortion by
    // trimming overflow.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(image?.url ?: R.drawable.place_holder_error)
            .crossfade(true)
            .build(),
        contentDescription = image?.displayText,
        modifier = modifier.fillMaxSize(),
        placeholder = painterResource(R.drawable.ic_place_holder),
        error = painterResource(R.drawable.place_holder_error),
        contentScale = ContentScale.Crop
    )
}

@UiModePreviews
@Composable
private fun OfferCardPreview() {
    // fillMaxWidth(0.5f) makes the card 120 dp wide, half of the 240 dp box.
    Box(modifier = Modifier.size(240.dp)) {
        OfferLandingCard(
            MultiOfferCardModel(1, "Sample", ExternalImage("Fake"), null),
            modifier = Modifier.fillMaxWidth(0.5f)
        )
    }
}

@UiModePreviews
@Composable
private fun LongOfferCardPreview() {
    // Without a width modifier the card is sized by its content within the 240 dp box.
    Box(modifier = Modifier.size(240.dp)) {
        OfferLandingCard(
            MultiOfferCardModel(1, "Sample", ExternalImage("Fake"), null)
        )
    }
}
