/*
 * Renders a special-offers card from a SpecialOffersState: nothing, a single offer row, or a
 * collapsible list of offers. The public entry point picks a variant from state.status. The list
 * variant keeps its own expanded flag, which a header row toggles. When the list is open it shows
 * the first two offers and, if the first offer's total is above two, a "see all" link. Each offer
 * row shows a title, a short description and an optional price. Taps on a row return its FullOffer
 * through onOfferClicked, and the link calls onSeeAllDealsClicked. The local Row and Card wrappers
 * give each row full width, 15dp padding and a click handler, and each card a white rounded
 * elevated surface.
 */
package com.fenleren.hotels.overview.view.special_offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun SpecialOffersComponent(
    state: SpecialOffersState,
    onOfferClicked: (FullOffer) -> Unit,
    onSeeAllDealsClicked: () -> Unit,
) {
    when (state.status) {
        // list.first() throws on an empty list, so status ONE needs at least one entry.
        SpecialOffersState.Status.ONE -> SpecialOffersOne(
            state.list.first(),
            onOfferClicked
        )
        // When expanded, the list variant reads list[0] and list[1], so this status needs at least
        // two entries.
        SpecialOffersState.Status.TWO_OR_MORE -> SpecialOffersMore(
            state.list,
            onOfferClicked,
            onSeeAllDealsClicked
        )
        // EMPTY draws nothing, not even the card.
        SpecialOffersState.Status.EMPTY -> Unit
    }
}

@Composable
private fun SpecialOffersOne(
    pair: Pair<FullOffer, OfferPrice?>,
    onOfferClicked: (FullOffer) -> Unit,
) {
    Card {
        Offer(pair, onOfferClicked) {
            // Here the row gets its own image slot, clipped to 4dp corners and drawn with
            // ContentScale.Inside, in place of Offer's default image.
            val roundedShape = RoundedCornerShape(4.dp)
            Image(
                modifier = Modifier
                    .padding(end = 7.dp)
                    .size(74.dp)
                    .clip(roundedShape)
                    .background(RadissonHotelTheme.colors.cinder),
                painter = RadissonHotelTheme.placeholder.decent(),
                contentScale = ContentScale.Inside,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun SpecialOffersMore(
    list: List<Pair<FullOffer, OfferPrice?>>,
    onOfferClicked: (FullOffer) -> Unit,
    onSeeAllDealsClicked: () -> Unit,
) {
    // The list starts collapsed, so only the header shows at first. remember keeps the flag across
    // recompositions but not across activity recreation.
    var isExpanded by remember { mutableStateOf(false) }
    Card {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            SeeAllDeals(isExpanded = isExpanded, onClick = { isExpanded = !isExpanded })
            if (isExpanded) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = RadissonHotelTheme.colors.gray_divider_lighter
                )
                // Only the first two entries are drawn, however long the list is.
                Offer(list[0], onOfferClicked)
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = RadissonHotelTheme.colors.gray_divider_lighter
                )
                Offer(list[1], onOfferClicked)
                // The link count comes from the first offer's total, not from list.size. A total
                // of 5 with a two-item list shows the link with 5, while a total of 2 hides it.
                val totalOffers = list.first().first.total
                if (totalOffers > 2) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = RadissonHotelTheme.colors.gray_divider_lighter
                    )
                    SeeAllXDeals(onSeeAllDealsClicked, totalOffers = totalOffers)
                }
            }
        }
    }
}

/**
 * The default image slot has no clipping and uses the Image default content scale.
 */
@Composable
private fun Offer(
    pair: Pair<FullOffer, OfferPrice?>,
    onOfferClicked: (FullOffer) -> Unit,
    content: @Composable (RowScope.() -> Unit) = {
        val placeholderDecent = RadissonHotelTheme.placeholder.decent
        Image(
            modifier = Modifier
                .padding(end = 7.dp)
                .size(74.dp)
                .background(RadissonHotelTheme.colors.cinder),
            painter = placeholderDecent(),
            contentDescription = null
        )
    },
) {
    // A tap hands back only the FullOffer; the price half of the pair is not passed on.
    Row(onClick = { onOfferClicked(pair.first) }) {
        content()
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            val title = pair.first.title
            val bold = RadissonHotelTheme.typography.body1.bold

            // This starts at 1 and is updated by the title's onTextLayout. Writing the state
            // causes a recomposition that resizes the description. For example, a two-line title
            // gives the description one line, so the text column never exceeds three lines.
            var lineCount by remember { mutableStateOf(1) }

            Text(
                title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = bold,
                onTextLayout = {
                    lineCount = it.lineCount
                }
            )

            // A missing description is shown as empty text, so the column layout stays the same.
            val shortDescription = pair.first.shortDescription ?: ""
            // The description gets two lines when the title fits on one
            Text(
                shortDescription,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (lineCount == 1) 2 else 1,
                style = RadissonHotelTheme.typography.body4
            )
        }
        pair.second?.let { offerPrice ->
            if (offerPrice.amount > 0 && pair.first.type != OfferType.REGISTRATION) {
                Spacer(13.dp)
                // The price column is aligned to the bottom of the row, so it sits level with the
                // description rather than the title.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    horizontalAlignment = Alignment.End
                ) {
                    Label(
                        label = R.string.from,
                        style = RadissonHotelTheme.typography.body5
                    )
                    Text(
                        text = offerPrice.format(),
                        style = RadissonHotelTheme.typography.h7.bold
                    )
                }
            }
        }
    }
}

@Composable
private fun SeeAllDeals(
    isExpanded: Boolean,
    onClick: () -> Unit,
) {
    // The whole header row is the tap target for expanding and collapsing.
    Row(onClick = onClick) {
        Image(
            painter = painterResource(R.drawable.ic_special_offers_deal),
            contentDescription = null
        )
        Spacer(8.dp)
        Label(
            label = R.string.appWeSeeAllDeals,
            modifier = Modifier.weight(1f),
            style = RadissonHotelTheme.typography.body2
        )
        // The arrow points up while the list is open and down while it is closed.
        Icon(
            painter = painterResource(
                id = if (isExpanded) R.drawable.ic_arrow_red_up_slim
                else R.drawable.ic_arrow_red_down_slim
            ),
            contentDescription = null,
            Modifier.width(15.dp),
            tint = RadissonHotelTheme.colors.rusty_red
        )
    }
}

@Composable
private fun SeeAllXDeals(
    onSeeAllDealsClicked: () -> Unit,
    totalOffers: Int,
) {
    // End arrangement pushes the label and the arrow to the right edge instead of the wrapper's
    // default SpaceBetween.
    Row(onClick = { onSeeAllDealsClicked() }, horizontalArrangement = Arrangement.End) {
        Label(
            label = R.string.appWeSeeAllDeals2,
            fontSize = 11.sp,
            style = RadissonHotelTheme.typography.body5.rustyRed.medium,
            args = *arrayOf<Any>(totalOffers)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_red_right_slim),
            contentDescription = null,
            Modifier
                .padding(start = 4.dp)
                .width(15.dp),
            tint = RadissonHotelTheme.colors.rusty_red
        )
    }
}

/**
 * Inside this file, this overload shadows the foundation Row for calls that pass onClick. The call
 * below passes modifier, so it resolves to the foundation Row and does not recurse.
 */
@Composable
private fun Row(
    onClick: () -> Unit,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    content: @Composable (RowScope.() -> Unit),
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(15.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Card(
    content: @Composable (() -> Unit),
) {
    // The name is fully qualified so this calls the Material Card and not this wrapper. The
    // onClick overload is experimental, which is why OptIn is needed, and its handler does
    // nothing.
    androidx.compose.material.Card(
        onClick = {},
        Modifier.padding(10.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = Color.White,
        elevation = 4.dp
    ) {
        content()
    }
}
