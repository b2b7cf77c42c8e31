/*
 * Renders a full-width destinations section: a clickable header, then one city card per
 * destination or a centred loader while the list is null, then bottom space. Clicks on the header
 * go to the see-all callback. Taps on a card go to the destination callback only when that city is
 * available. Private helpers build the loader, the header and its uppercase "see all" link with an
 * arrow. Previews render the header, a single card and the whole section with sample data.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.destinations.ui.composables.DestinationsCityCard
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.landingComponents.OffersLoader

/**
 * A null list means the data is still loading. An empty list draws only the header and the spacer:
 * forEach on an empty list still returns Unit, not null, so the elvis loader branch is skipped.
 */
@Composable
fun OffersMultiHotelDestinationsComponent(
    list: List<DestinationPriceCityModel>?,
    onSeeAllClicked: () -> Unit,
    onDestinationClicked: (DestinationPriceCityModel) -> Unit
) {
    // spacedBy puts 20dp between every child: the header, each card or the loader, and the
    // trailing spacer. The background covers the full width and the height the parent allows.
    Column(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.offerDestinationsBackground)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // onSeeAllClicked becomes the header's onClick, so a tap anywhere in the header row, title
        // included, triggers it.
        DestinationsHeader(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp),
            onSeeAllClicked
        )

        // Without a list yet, a loader is shown instead of the cards
        list?.forEach { featuredCity ->
            DestinationsCityCard(
                featuredCity,
                Modifier
                    .padding(horizontal = 20.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        // A card for an unavailable city stays clickable, but the tap is dropped
                        // instead of being passed to onDestinationClicked.
                        if (featuredCity.isAvailable) {
                            onDestinationClicked(featuredCity)
                        }
                    }
                    .testId("DestinationOffersCard")
            )
        } ?: FeaturedCitiesLoader()
        // Together with the 20dp gap from spacedBy, this leaves 80dp below the last card or the
        // loader.
        Spacer(modifier = Modifier.size(60.dp))
    }
}

@Composable
private fun FeaturedCitiesLoader() {
    // The Box is needed because align(Alignment.Center) exists only in BoxScope. fillMaxWidth
    // gives the loader the whole width to centre in.
    Box(modifier = Modifier.fillMaxWidth()) {
        OffersLoader(Modifier.align(Alignment.Center))
    }
}

@Composable
private fun DestinationsHeader(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // weight(1f, fill = false) lets the title use the leftover width without being stretched
        // to it. A long title wraps to two lines and then ellipsizes instead of pushing the link
        // off the row. The 16dp end padding keeps a gap before the link.
        Label(
            label = R.string.appOfExploreDestinations,
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f, fill = false),
            style = RadissonHotelTheme.typography.subtitle1.bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The link has no click handler of its own and relies on the clickable header row.
        TextWithArrow(R.string.appOfExploreSeeAll)
    }
}

@Composable
private fun TextWithArrow(text: Int) {
    // The 2dp top padding shifts the link down inside the top-aligned header row.
    Row(
        modifier = Modifier.padding(top = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.testId("SeeAllDestinationsLabel"),
            text = label(text).uppercase(),
            style = RadissonHotelTheme.typography.body3.rustyRed.bold
        )
        Spacer(modifier = Modifier.size(8.dp))
        // A null contentDescription marks the arrow as decorative. The 16dp size minus 3dp padding
        // on each side leaves a 10dp drawn icon.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_with_line),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .padding(3.dp),
            tint = RadissonHotelTheme.colors.rusty_red
        )
    }
}

@Preview
@Composable
private fun DestinationsHeaderPreview() {
    DestinationsHeader(onClick = {})
}

@Preview
@Composable
private fun DestinationsCardPreview() {
    DestinationsCityCard(
        DestinationPriceCityModel(
            cityCode = "",
            offerImage = ExternalImage("https://media.example/image/sample-property/pool/photo_3xl.jpg"),
            destination = "Rome",
            hotels = 24,
            price = Price(120.0f, "EUR")
        )
    )
}

@Preview
@Composable
private fun OffersMultiHotelDestinationsComponentPreview() {
    // The sample data uses empty city codes and a sample image URL. Venice and Vienna have a null
    // price, so the preview includes cards without one.
    OffersMultiHotelDestinationsComponent(
        list = listOf(
            DestinationPriceCityModel(
                cityCode = "",
                offerImage = ExternalImage("https://media.example/image/sample-property/pool/photo_3xl.jpg"),
                destination = "Rome",
                hotels = 24,
                price = Price(120.0f, "EUR")
            ),
            DestinationPriceCityModel(
                cityCode = "",
                offerImage = ExternalImage("https://media.example/image/sample-property/pool/photo_3xl.jpg"),
                destination = "Brussels",
                hotels = 21,
                price = Price(120.0f, "EUR")
            ),
            DestinationPriceCityModel(
                cityCode = "",
                offerImage = ExternalImage("https://media.example/image/sample-property/pool/photo_3xl.jpg"),
                destination = "Venice",
                hotels = 28,
                price = null
            ),
            DestinationPriceCityModel(
                cityCode = "",
                offerImage = ExternalImage("https://media.example/image/sample-property/pool/photo_3xl.jpg"),
                destination = "Vienna",
                hotels = 24,
                price = null
        )), {}, {})
}
