/*
 * Renders one destination country as a 190dp-tall card with rounded corners: a cropped remote
 * photo fills the card, a sold-out banner can cover its top edge, and a pill-shaped title tag sits
 * at the bottom start. DestinationsCountryCard reads model.isSoldOut once and passes it to all
 * three private children. That one flag greys the photo, shows the banner and drops bold from the
 * title. The children hold no state, so everything they show comes from their parameters.
 */
package com.fenleren.hotels.destinations.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.image.GrayscaleTransformation
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.destinations.ui.model.DestinationsCountryModel
import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel
import com.fenleren.hotels.destinations.ui.model.isSoldOut
import com.fenleren.hotels.labels.presentation.label

@Composable
fun DestinationsCountryCard(
    model: DestinationsCountryModel,
    modifier: Modifier = Modifier,
) {
    // Box children are drawn in declaration order, so the image stays underneath while the banner
    // and tag paint over it; the clip here also rounds the photo's corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .height(190.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        DestinationsCountryImage(
            image = model.image,
            grayScale = model.isSoldOut
        )
        // Only the banner's top corners are rounded, with the same 8dp radius as the card clip, so
        // its edge follows the card's curve.
        DestinationsCountrySoldOut(
            visible = model.isSoldOut,
            modifier = Modifier.align(alignment = Alignment.TopStart)
        )
        // bold is the inverse of the sold-out flag: available countries get a bold title, sold-out
        // ones plain weight.
        DestinationCountryTag(
            text = model.title,
            bold = !model.isSoldOut,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(12.dp)
        )
    }
}

@Composable
private fun DestinationsCountrySoldOut(
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // When visible is false nothing is emitted, so the card shows only the image and the tag.
    if (visible) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(RadissonHotelTheme.colors.white),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxWidth together with TextAlign.End pushes the label to the right edge. The 0.6
            // alpha dims the whole text layer, and a long label is cut to one line with an
            // ellipsis.
            Text(
                text = label(id = R.string.offMapSoldOut),
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(0.6f)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                style = RadissonHotelTheme.typography.body2.bold.copy(
                    color = RadissonHotelTheme.colors.text_input
                ),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun DestinationsCountryImage(
    image: ExternalImage?,
    grayScale: Boolean,
    modifier: Modifier = Modifier
) {
    // When image?.url evaluates to null, the request loads the place_holder_error drawable itself
    // as data instead of a url. The placeholder painter shows while loading and the error painter
    // if the request fails. Crop fills the card box and trims whichever side overflows.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .run {
                // transformations returns the same builder, so both branches yield a Builder and
                // the chain continues with data and crossfade either way.
                if (grayScale){
                    transformations(GrayscaleTransformation())
                } else {
                    this
                }
            }
            .data(image?.url ?: R.drawable.place_holder_error)
            .crossfade(true)
            .build(),
        contentDescription = image?.displayText,
        modifier = modifier.fillMaxSize(),
        placeholder = painterResource(id = R.drawable.ic_place_holder),
        error = painterResource(id = R.drawable.place_holder_error),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun DestinationCountryTag(
    text: String,
    bold: Boolean,
    modifier: Modifier = Modifier
) {
    // The background is applied before the padding, so the white pill with 20dp corners reaches
    // 12dp past the text on each side and 6dp above and below it.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = RadissonHotelTheme.colors.white,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RadissonHotelTheme.typography.body2.black.run {
            // For example, an available country gets body2.black.bold, while a sold-out one keeps
            // plain body2.black.
            if (bold) {
                this.bold
            } else {
                this
            }
        }
    )
}

@Preview(showSystemUi = false, showBackground = false)
@Composable
fun DestinationsCountryCardPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This first card uses a DestinationsCountryModel, which has no soldOut argument.
        DestinationsCountryCard(
            DestinationsCountryModel(
                code = "code",
                title = "Spain",
                image = ExternalImage(url = "fake")
            )
        )
        Spacer(modifier = Modifier.size(16.dp))
        // This second card passes a DestinationsCountrySoldOutModel with soldOut = true, the field
        // the sold-out branches depend on.
        DestinationsCountryCard(
            DestinationsCountrySoldOutModel(
                code = "code",
                title = "Spain",
                image = ExternalImage(url = "fake"),
                soldOut = true
            )
        )
    }
}
