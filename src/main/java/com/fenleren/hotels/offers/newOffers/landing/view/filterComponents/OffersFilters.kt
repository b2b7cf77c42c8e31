/*
 * Renders the offers filter screen from an OffersFiltersModel and reports each user interaction as
 * an OffersFiltersAction through one callback. One overload looks up OffersFiltersViewModel
 * through Koin and passes its filtersModel and onAction to the stateless overload, which builds a
 * toolbar, filter content and a footer inside a Scaffold. The applied filters in the model decide
 * which category, brand and rewards toggle are shown as selected.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.filterComponents

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersFiltersModel
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersFiltersViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point that supplies the view model through Koin unless a caller passes one.
 */
@Composable
fun OffersFiltersComponent(
    model: OffersFiltersViewModel = koinViewModel(),
) {
    OffersFiltersComponent(
        model = model.filtersModel,
        onAction = model::onAction,
    )
}

/**
 * Stateless overload: all state comes from model and every event goes out through onAction, so it
 * holds no view model of its own.
 */
@Composable
fun OffersFiltersComponent(
    model: OffersFiltersModel,
    onAction: (OffersFiltersAction) -> Unit,
) {
    // The content's bottom padding is the Scaffold's bottom padding minus BottomAppBarElevation,
    // so with 80dp of padding and 8dp of elevation the content stops 72dp from the bottom.
    Scaffold(
        topBar = {
            RadissonToolbar(
                label = R.string.offDealsFilters,
                onBackPressed = { onAction(OffersFiltersAction.OnBackClicked) },
            )
        },
        content = { paddingValues ->
            OffersFiltersContent(
                categories = model.categories,
                brands = model.brands,
                category = model.appliedFilters.category,
                brand = model.appliedFilters.brand,
                checkedRewards = model.appliedFilters.rewardsMembersOnly,
                onSelectCategory = { onAction(OffersFiltersAction.OnSelectCategory(it)) },
                onSelectBrand = { onAction(OffersFiltersAction.OnSelectBrand(it)) },
                onCheckRewards = { onAction(OffersFiltersAction.OnCheckRewards) },
                modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = paddingValues.calculateBottomPadding() - AppBarDefaults.BottomAppBarElevation,
                ),
            )
        },
        bottomBar = {
            OffersFiltersFooter(
                showClearButton = model.hasAppliedFilters,
                onApplyClicked = { onAction(OffersFiltersAction.OnApplyClicked) },
                onClearClicked = { onAction(OffersFiltersAction.OnClearClicked) },
            )
        },
    )
    // Loading is emitted after the Scaffold as a sibling, only while model.loading is true.
    if (model.loading) {
        Loading()
    }
}
