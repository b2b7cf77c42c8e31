/*
 * Holds reusable lazy-list item lambdas for the offers filter content: two fixed-size spacers and
 * two section headers whose text comes from label lookups.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.filterComponents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.label

object OffersFiltersContentSingletons {

    /**
     * Each lambda is stored once on the object, so every reference reuses the same instance
     * instead of building a new one.
     */
    internal val largeSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(24.dp)) }

    internal val categoriesHeader: @Composable LazyItemScope.() -> Unit = { OffersFiltersHeader(label(R.string.appOfFiltersCategories)) }

    internal val smallSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(8.dp)) }

    internal val hotelBrandsHeader: @Composable LazyItemScope.() -> Unit = {
        OffersFiltersHeader(
            label(R.string.offDealsHotelBrands)
        )
    }
}
