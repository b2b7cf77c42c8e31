/*
 * Builds the Compose UI for the offers landing screen when no filter is applied. OffersNonFiltered
 * stacks an optional featured block above one horizontally scrolling section per slider.
 * FeaturedDeals and OffersSection share the same header, and each shows a loader instead of cards
 * while its model is loading. The openOffer callback is wired through to every card, and
 * openSlider to the section headers and trailing see-all cards. No state is kept here, so
 * everything on screen follows from the models passed in on each recomposition.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.extensions.isOdd
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.models.MultiOfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.NonFilteredOffersModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel
import java.util.UUID

/**
 * Root list of the landing screen. The featured block, when present, always comes first, followed
 * by the sliders in the order the model lists them.
 */
@Composable
fun OffersNonFiltered(
    model: NonFilteredOffersModel,
    openSlider: (OffersSectionModel) -> Unit,
    openOffer: (OfferCardModel) -> Unit
) {
    LazyColumn(
        contentPadding = PaddingValues(
            top = 24.dp,
            bottom = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // A null featuredOffers adds no item at all. Adding it as a single lazy item lets it
        // scroll together with the sliders below it.
        model.featuredOffers?.let { featuredOffers ->
            item {
                FeaturedDeals(
                    model = featuredOffers,
                    openOffer = openOffer
                )
            }
        }

        // Each slider becomes one lazy item. A slider with no offers that is not loading still
        // gets an item, but OffersSection draws nothing for it.
        items(model.sliders) { slider ->
            OffersSection(
                model = slider,
                openSlider = openSlider,
                openOffer = openOffer
            )
        }
    }
}

/**
 * Lays out featured offers as a grid-like block rather than a scrolling row. It draws nothing when
 * there are no offers and loading is false.
 */
@Composable
fun FeaturedDeals(
    model: OffersSectionModel,
    openOffer: (OfferCardModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val offers = model.offers
    if (model.offers.isNotEmpty() || model.loading) {
        Column(
            modifier = modifier.padding(horizontal = 20.dp)
        ) {
            // The header gets a no-op callback, so its see-all text, shown when the header
            // overflows, does nothing in the featured block.
            OfferSectionHeader(
                model = model.header,
                openSlider = {}
            )
            Spacer(modifier = Modifier.size(12.dp))
            if (model.loading) {
                OffersLoader(Modifier.align(Alignment.CenterHorizontally))
            } else {
                // With an odd number of offers the first one spans the full width
                if (offers.size.isOdd()) {
                    // first() cannot throw here, because an odd size means there is at least one
                    // offer.
                    val current = offers.first()
                    OfferLandingCard(
                        current,
                        Modifier
                            .fillMaxWidth()
                            .clickable { openOffer(current) }
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testId("featureDealsOfferCardListText"),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // When the count is odd, drop(size % 2) skips the card already drawn at full
                    // width, so it is not shown twice. For example, 3 offers give one full-width
                    // card and 2 cards sharing this row, while 4 offers give no full-width card
                    // and all 4 in the row. Every remaining offer goes into this single Row, and
                    // weight(1f, false) gives each an equal share that it may leave partly unused.
                    offers.drop(offers.size % 2).forEach {
                        OfferLandingCard(
                            it,
                            Modifier
                                .weight(1f, false)
                                .clickable { openOffer(it) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * One titled slider of offer cards. It uses the same hide-when-empty rule as FeaturedDeals.
 */
@Composable
fun OffersSection(
    model: OffersSectionModel,
    openSlider: (OffersSectionModel) -> Unit,
    openOffer: (OfferCardModel) -> Unit,
    modifier: Modifier = Modifier
) {
    if (model.offers.isNotEmpty() || model.loading) {
        Column(
            modifier = modifier
        ) {
            // Tapping the header opens the slider with this section's whole model. Only the header
            // gets horizontal padding, because the LazyRow below uses contentPadding instead,
            // which keeps the first card aligned with the title while still letting cards scroll
            // to the screen edge.
            OfferSectionHeader(
                model = model.header,
                openSlider = { openSlider(model) },
                modifier = Modifier.padding(horizontal = 20.dp)
            )
            Spacer(modifier = Modifier.size(12.dp))
            if (model.loading) {
                OffersLoader(Modifier.align(Alignment.CenterHorizontally))
            } else {
                LazyRow(
                    modifier = Modifier.testId("offerLandingCardList"),
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // At most MAX_OFFERS_ON_LANDING cards are shown inline. The rest are reached
                    // through the see-all card or the header.
                    items(model.offers.take(MAX_OFFERS_ON_LANDING)) { offer ->
                        OfferLandingCard(
                            offer,
                            Modifier.clickable { openOffer(offer) }
                        )
                    }
                    // The see-all card is appended after the cards only when the section overflows
                    // and a total is known. If the total is null, no trailing card appears even
                    // when the section overflows.
                    if (model.overflows && model.totalAmount != null) {
                        item {
                            SeeAllOffersCard(
                                amount = model.totalAmount,
                                modifier = Modifier.clickable { openSlider(model) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Title column on the left, with an optional see-all link and arrow on the right.
 */
@Composable
private fun OfferSectionHeader(
    model: OffersSectionHeaderModel,
    openSlider: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // Weight without fill lets the title column take at most the width left after the see-all
        // text and arrow, so a long title wraps or ellipsizes instead of pushing them off screen.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxWidth()
        ) {
            Text(
                text = model.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = RadissonHotelTheme.typography.body2.bold
            )
            // The deals count line appears only when amount is non-null. The amount is spread into
            // the string resource as its format argument.
            model.amount?.let { amount ->
                Label(
                    label = R.string.offDealsSliderTotalDeals1,
                    modifier = Modifier
                        .testId("numberDealsOffersText"),
                    args = *arrayOf(amount),
                    style = RadissonHotelTheme.typography.body2.grayLabel
                )
            }
        }
        // The see-all link and arrow are shown only for overflowing sections. The link text is
        // uppercased at runtime from the label.
        if (model.overflows) {
            Text(
                text = label(R.string.offDealsSliderSeeAll)
                    .uppercase(),
                modifier = Modifier
                    .clickable(onClick = openSlider)
                    .testId("seAllOffersText"),
                style = RadissonHotelTheme.typography.body3.rustyRed.bold
            )
            Spacer(modifier = Modifier.size(8.dp))
            OffersArrowIcon()
        }
    }
}

/**
 * Trailing card that leads to the full slider. Its height is fixed at 155dp, and the caller's
 * modifier supplies the width and the click.
 */
@Composable
internal fun SeeAllOffersCard(
    amount: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(155.dp)
            .border(
                1.dp,
                RadissonHotelTheme.colors.gray_divider_lighter,
                RoundedCornerShape(8.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight without fill keeps room for the arrow, so a long label is cut to two lines
            // with an ellipsis.
            Text(
                text = label(R.string.appWeSeeAllDeals2, amount).uppercase(),
                modifier = Modifier
                    .weight(1f, false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = RadissonHotelTheme.typography.body3.rustyRed.bold
            )
            Spacer(modifier = Modifier.size(8.dp))
            OffersArrowIcon()
        }
    }
}

/**
 * Decorative arrow with a null contentDescription, so accessibility services skip it. The 3dp
 * padding inside the 16dp size leaves a 10dp glyph.
 */
@Composable
private fun OffersArrowIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .padding(3.dp),
        tint = RadissonHotelTheme.colors.rusty_red
    )
}

@Preview(showBackground = false)
@Composable
private fun SectionHeaderPreview() {
    // Header with a title and a count of 4, which exercises the amount line.
    OfferSectionHeader(
        model = OffersSectionHeaderModel(
            title = "Sample title",
            amount = 4,
        ),
        openSlider = {}
    )
}

@Preview
@Composable
fun SeeAllOffersCardPreview() {
    // The explicit 155dp size gives the card a square preview, because on its own it fixes only
    // its height.
    SeeAllOffersCard(
        amount = 6,
        modifier = Modifier.size(155.dp)
    )
}

@Preview
@Composable
private fun PreviewFeatureDeals() {
    // Three offers exercise the odd-count path: the first card spans the full width, and the other
    // two share the row below it.
    FeaturedDeals(
        OffersSectionModel(
            UUID.randomUUID(),
            "Featured offers",
            listOf(
                MultiOfferCardModel(1, "Exclusive benefits for Government ", ExternalImage("fake"), null),
                MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), "Member Only"),
                MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), null),
            ),
            3,
            false
        ),
        {}
    )
}

@Preview
@Composable
private fun SectionFullPreview() {
    // Four offers in a horizontally scrolling section.
    OffersSection(
        OffersSectionModel(
            UUID.randomUUID(),
            "Package deals",
            listOf(
                MultiOfferCardModel(1, "Exclusive benefits for Government ", ExternalImage("fake"), null),
                MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), "Member Only"),
                MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), null),
                MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), null),
            ),
            5,
            false
        ),
        {},
        {}
    )
}

@Preview
@Composable
private fun TwoSectionFullPreview() {
    // Two offers, which check the section layout with a short list.
    OffersSection(
        OffersSectionModel(
            UUID.randomUUID(),
            "Package deals",
            listOf(
                MultiOfferCardModel(1, "Exclusive benefits for Government ", ExternalImage("fake"), null),
                MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), "Member Only"),
            ),
            2,
            false
        ),
        {},
        {}
    )
}
