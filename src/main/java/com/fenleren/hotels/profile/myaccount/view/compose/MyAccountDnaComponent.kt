/*
 * Shows a titled, horizontally scrolling row of offer cards, and passes a GoToOffer navigation for
 * whichever card is tapped to the caller's open callback.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.landingComponents.OfferLandingCard
import com.fenleren.hotels.offers.newOffers.landing.view.models.toModel
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * The title, spacers and row are emitted with no wrapping container, so the caller's layout
 * decides how they stack.
 */
@Composable
fun MyAccountDnaComponent(
    offers: List<Offer>,
    open: (MyAccountNavigation) -> Unit
) {
    // Chaining top then horizontal padding gives the 16dp side inset that the row's content
    // padding also uses, so the title lines up with the first card.
    Text(
        text = label(R.string.appOfMyAccountMyOffers),
        style = RadissonHotelTheme.typography.h7.bold,
        modifier = Modifier.padding(top = 12.dp).padding(horizontal = 16.dp),
    )
    Spacer(Modifier.height(20.dp))

    // contentPadding insets only the first and last cards, so cards still scroll to the screen
    // edges.
    LazyRow(
        Modifier.testId("offerDnaCardList"),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // An empty list leaves just the title and gaps. On a 360dp-wide row, cards are about 170dp
        // wide with two offers and about 166dp with three.
        items(offers) { offer ->
            OfferLandingCard(
                offer.toModel(),
                Modifier
                    // Cards are slightly wider when there are at most two offers
                    .fillParentMaxWidth(if (offers.size <= 2) 0.472f else 0.46f)
                    .clickable { open(MyAccountNavigation.GoToOffer(offer)) }
            )
        }
    }
    // Leaves a 24dp gap below the row.
    Spacer(Modifier.size(24.dp))
}
