/*
 * Shows the filtered offers on the offers landing screen. The two public OffersFiltered entry
 * points take either an OffersSliderModel or a FilteredOffersModel and pass its fields to one
 * private overload. That overload shows a two-column grid when there are offers, or a no-matches
 * panel with a clear-filters action when there are none. The grid asks for more offers through
 * onLoadMore when its last card is composed and fewer offers are loaded than the reported total,
 * and it adds a spinner while loading is true. The caller keeps the paging state; this code only
 * reads offers, total and loading and reports the loaded count back.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.singleItem
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.models.FilteredOffersModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.MultiOfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSliderModel

/**
 * The slider variant shows the filtered-results heading only when hasFilters is true; the count
 * line below it is always shown.
 */
@Composable
fun OffersFiltered(
    offersModel: OffersSliderModel,
    hasFilters: Boolean,
    onLoadMore: (alreadyLoadedOffersCount: Int) -> Unit,
    onClearFilterClicked: () -> Unit,
    openOffer: (OfferCardModel) -> Unit,
) {
    OffersFiltered(
        offersModel.offers,
        offersModel.total,
        offersModel.loading,
        hasFilters,
        onLoadMore,
        onClearFilterClicked,
        openOffer,
    )
}

/**
 * The filtered-model variant always passes true for the title flag, so the filtered-results
 * heading is always shown above the count.
 */
@Composable
fun OffersFiltered(
    offersModel: FilteredOffersModel,
    onLoadMore: (alreadyLoadedOffersCount: Int) -> Unit,
    onClearFilterClicked: () -> Unit,
    openOffer: (OfferCardModel) -> Unit,
) {
    OffersFiltered(
        offersModel.offers,
        offersModel.total,
        offersModel.loading,
        true,
        onLoadMore,
        onClearFilterClicked,
        openOffer
    )
}

@Composable
private fun OffersFiltered(
    offers: List<OfferCardModel>,
    total: Int,
    loading: Boolean,
    showFilteredTitle: Boolean,
    onLoadMore: (alreadyLoadedOffersCount: Int) -> Unit,
    onClearFilterClicked: () -> Unit,
    openOffer: (OfferCardModel) -> Unit,
) {
    // An empty list shows the no-matches panel even when loading is true, so no spinner appears
    // while no offers have arrived.
    if (offers.isNotEmpty()) {
        OffersFilteredResult(
            offers,
            total,
            loading,
            showFilteredTitle,
            onLoadMore,
            openOffer = openOffer
        )
    } else {
        OffersNoMatchesResult(
            onClearFiltersClicked = onClearFilterClicked,
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .padding(top = 48.dp, bottom = 24.dp),
        )
    }
}

/**
 * Lays out a spacer, a header, one card per offer and an optional trailing spinner as entries of a
 * fixed two-column grid with 20 dp side padding and 20 dp gaps between columns.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OffersFilteredResult(
    offers: List<OfferCardModel>,
    total: Int,
    loading: Boolean,
    showFilteredTitle: Boolean,
    onLoadMore: (Int) -> Unit,
    openOffer: (OfferCardModel) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        singleItem {
            Spacer(modifier = Modifier.height(20.dp))
        }
        singleItem {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the heading depends on the flag; the total-deals count below it is shown
                // either way.
                if (showFilteredTitle) {
                    Text(
                        text = label(R.string.offDealsFilteredResults),
                        style = RadissonHotelTheme.typography.body2.bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The count label gets total as its single format argument, so it shows the full
                // result count and not the number of offers loaded so far.
                Label(
                    label = R.string.offDealsSliderTotalDeals1,
                    style = RadissonHotelTheme.typography.body2.grayLabel,
                    args = *arrayOf(total),
                )
            }
        }
        itemsIndexed(offers) { i, offer ->
            // Request the next page once the last loaded card is shown
            if (offers.lastIndex == i && total > offers.count()) {
                // For example, with 20 offers loaded and total 45, composing index 19 calls
                // onLoadMore(20); with total 20, nothing is requested. The effect is keyed on
                // offers and i, so recomposing with the same list does not send the request again.
                // The request repeats only after the list object changes and its last card is
                // composed again.
                LaunchedEffect(offers, i) {
                    onLoadMore(offers.count())
                }
            }
            OfferLandingCard(
                offer,
                Modifier
                    .padding(bottom = 22.dp)
                    .clickable {
                        // The clicked card's own model is passed to openOffer, so each card opens
                        // the offer it shows.
                        openOffer(offer)
                    }
            )
        }
        // The spinner is added after the cards only while loading is true, so it appears below the
        // list while the next page loads.
        if (loading) {
            singleItem {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 24.dp, bottom = 32.dp, top = 6.dp)
                            .size(24.dp),
                    )
                }
            }
        }
    }
}

/**
 * Shows an icon, a message and an uppercase clear-all action centred in a column. The caller's
 * modifier sets the outer padding, and fillMaxWidth is added after it so the column centres its
 * content across the full width.
 */
@Composable
fun OffersNoMatchesResult(
    onClearFiltersClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_search_no_matches),
            modifier = Modifier.size(45.dp),
            contentDescription = null
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = label(R.string.appOfNoMatchingResults),
            style = RadissonHotelTheme.typography.body1.black,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(16.dp))

        // The clickable modifier is on this text only, so only the label's own area calls
        // onClearFiltersClicked.
        Text(
            text = label(R.string.offDealsClearAllFilters).uppercase(),
            modifier = Modifier
                .clickable {
                    onClearFiltersClicked()
                },
            style = RadissonHotelTheme.typography.body2.rustyRed.bold,
        )
    }
}

@Preview
@Composable
private fun OffersNoMatchesResultPreview() {
    OffersNoMatchesResult(
        onClearFiltersClicked = {},
        modifier = Modifier.padding(horizontal = 48.dp)
    )
}

@Preview
@Composable
private fun FilteredOffersPreview() {
    // Total is 5, the same as the five cards, so the load-more effect never runs. Loading false
    // hides the spinner, and the title flag true shows the heading.
    OffersFilteredResult(
        offers = listOf(
            MultiOfferCardModel(
                1,
                "Exclusive benefits for Government ",
                ExternalImage("fake"),
                null
            ),
            MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), "Member Only"),
            MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), null),
            MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), "Member Only"),
            MultiOfferCardModel(1, "Save & Plan ", ExternalImage("fake"), null)
        ),
        5,
        false,
        true,
        {},
        {})
}
