/*
 * Builds the discovery destinations screen in Compose. The first overload gets a view model from
 * Koin and starts one load when it enters composition. It then collects the view model's state and
 * hands those fields and its handlers to the stateless overload. That overload stacks a header
 * over a sub-content slot, then adds a loading indicator and an error dialog when state asks for
 * them. The slot is chosen by screen type: a map with a List button, or a list of hotels, cities
 * or countries, picked by the selected city and country, with a Map button. Every switch or
 * selection goes back to the view model, and the screen changes only when new state arrives.
 */
package com.fenleren.hotels.discovery.destinations.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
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
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.ChipActionable
import com.fenleren.hotels.compose.common.ChipsHorizontalList
import com.fenleren.hotels.compose.common.ClickableTextViewField
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.IconRoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.ui.model.DestinationCityModel
import com.fenleren.hotels.destinations.ui.model.DestinationsCountryModel
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.discovery.destinations.ui.components.DiscoveryDestinationsCitiesComponent
import com.fenleren.hotels.discovery.destinations.ui.components.DiscoveryDestinationsCountriesComponent
import com.fenleren.hotels.discovery.destinations.ui.components.DiscoveryDestinationsHotelsComponent
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.discovery.map.ui.DiscoveryMapComponent
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Filter button icon, tinted with the theme's black and given a null content description.
 */
internal val offersFilterIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_offers_filter),
        null,
        tint = RadissonHotelTheme.colors.black,
    )
}

/**
 * Stateful entry point; a caller may pass its own model, otherwise Koin builds one from
 * voucherCode and fields.
 */
@Composable
fun DiscoveryDestinationsComponent(
    voucherCode: String,
    fields: DiscoveryFields,
    model: DiscoveryDestinationsViewModel = koinViewModel {
        // These become the parameters of the view model's Koin definition, which reads them there
        // by position or by type.
        parametersOf(voucherCode, fields)
    },
) {
    // Runs once when this enters composition. A later voucherCode on the same call site does not
    // reload, because the key is Unit. Without a promotion id in fields, the voucher code stands in.
    LaunchedEffect(Unit) {
        model.load(fields.promotionId ?: voucherCode)
    }

    // collectAsState recomposes on each new state value; .value reads the current one for this
    // pass.
    val state = model.getState().collectAsState().value

    // The view model's handlers go in as method references, and the trailing lambda fills the
    // sub-content slot.
    DiscoveryDestinationsComponent(
        state,
        model::onClickSearch,
        model::onClickFilters,
        model::removeCountry,
        model::removeCity,
        model::onUpdateRegion,
        model::onBackClicked,
        model::onDismissError,
    ) {
        // Both buttons flip the screen type through the view model, not local state, so the other
        // view appears only once the view model publishes a state with the new type.
        when (state.screenType) {
            DestinationsScreenType.LIST -> DestinationsListComponent(
                state.countries,
                state.cities,
                state.hotels,
                state.selectedCity,
                state.selectedCountry,
                model::selectCountry,
                model::selectCity,
                model::openHotelGallery,
                model::openHotelDetails,
                model::navigateToBookingFunnel,
                { model.onSwitchScreenType(DestinationsScreenType.MAP) },
            )
            // The map gets the voucher code alone, even when the load above used
            // fields.promotionId.
            DestinationsScreenType.MAP -> DestinationsMapComponent(voucherCode) { model.onSwitchScreenType(DestinationsScreenType.LIST) }
            else -> {
                /* do nothing */
            }
        }
    }
}

/**
 * Stateless overload: all data comes from state and every action leaves as a callback, so it holds
 * no view model of its own.
 */
@Composable
fun DiscoveryDestinationsComponent(
    state: DiscoveryDestinationsState,
    onClickSearch: () -> Unit,
    onClickFilters: () -> Unit,
    onRemoveCountry: () -> Unit,
    onRemoveCity: () -> Unit,
    onUpdateRegion: (DestinationFilter.Region?) -> Unit,
    onGoBack: () -> Unit,
    dismissErrorDialog: () -> Unit,
    subContent: @Composable () -> Unit,
) {
    Column {
        // showRegionChips() on state decides whether the header shows region chips or the
        // selected-place row.
        DestinationsHeader(
            state.promotionTitle,
            state.numberOfResults,
            state.regions,
            state.selectedRegion,
            state.selectedCountry,
            state.selectedCity,
            state.showRegionChips(),
            state.filtersBadge,
            onClickSearch,
            onClickFilters,
            onRemoveCountry,
            onRemoveCity,
            onGoBack,
            onUpdateRegion
        )
        // The sub-content goes below the header in the same Column.
        subContent()
    }

    // Loading is emitted in addition to the Column, so the content stays composed while loading.
    if (state.loading) {
        Loading()
    }

    // The dialog stays as long as state.error is non-null, so dismissErrorDialog must clear the
    // error in state for it to close.
    state.error?.let { error ->
        ErrorDialog(error, dismissErrorDialog)
    }
}

/**
 * Draws the toolbar, the search and filter row, then one of two rows chosen by showRegions.
 */
@Composable
private fun DestinationsHeader(
    title: String,
    numberOfResults: Int,
    regions: List<DestinationFilter.Region>,
    selectedRegion: DestinationFilter.Region?,
    selectedCountry: DestinationFilter.Country?,
    selectedCity: DestinationFilter.City?,
    showRegions: Boolean,
    filtersBadge: Int,
    onClickSearch: () -> Unit,
    onClickFilters: () -> Unit,
    onRemoveCountry: () -> Unit,
    onRemoveCity: () -> Unit,
    onGoBack: () -> Unit,
    updateRegion: (region: DestinationFilter.Region?) -> Unit,
) {
    Column {
        // Flat white toolbar with zero elevation; its back press calls onGoBack.
        RadissonToolbar(
            titleText = title,
            backgroundColor = RadissonHotelTheme.colors.white,
            elevation = 0.dp,
            onBackPressed = onGoBack
        )
        Spacer(Modifier.height(16.dp))
        // This header always passes null as search text, so only filtersBadge and the two click
        // handlers vary.
        SearchAndFilterRow(
            null,
            filtersBadge,
            onClickSearch,
            onClickFilters
        )

        // The two rows exclude each other: with showRegions true, the place chip and result count
        // are not drawn even when set.
        if (showRegions) {
            // Chip labels come from each region's name, and a tapped chip's region goes straight
            // to updateRegion.
            ChipsHorizontalList(
                items = regions,
                selectedItem = selectedRegion,
                onItemSelected = { updateRegion(it) },
                textProvider = { it.name },
                modifier = Modifier.padding(vertical = 20.dp)

            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // City wins over country: with both set, only the city chip shows and its cross
                // calls onRemoveCity. With neither, a 20dp spacer stays as first child, so
                // SpaceBetween still pushes the result count to the end rather than the start.
                when {
                    selectedCity != null -> {
                        // The two padding calls together give 20dp on all four sides.
                        ChipActionable(
                            selectedCity.name,
                            R.drawable.ic_chip_cross,
                            onRemoveCity,
                            Modifier
                                .padding(horizontal = 20.dp)
                                .padding(vertical = 20.dp)
                        )
                    }

                    selectedCountry != null -> {
                        ChipActionable(
                            selectedCountry.name,
                            R.drawable.ic_chip_cross,
                            onRemoveCountry,
                            Modifier
                                .padding(horizontal = 20.dp)
                                .padding(vertical = 20.dp)
                        )
                    }
                    else -> Spacer(Modifier.size(20.dp))
                }



                // The count is hidden at zero; with 3 results, 3 is spread in as the label's only
                // format argument.
                if (numberOfResults > 0) {
                    Label(
                        label = R.string.promoFilterResults1,
                        modifier = Modifier.padding(end = 20.dp),
                        style = RadissonHotelTheme.typography.body2,
                        args = *arrayOf<Any>(numberOfResults)
                    )
                }
            }
        }
    }
}

/**
 * Full-size map with a List button 20dp above the bottom centre; the button comes after the map in
 * the Box so it draws on top.
 */
@Composable
private fun DestinationsMapComponent(voucherCode: String, onClickList: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        DiscoveryMapComponent(voucherCode)
        IconRoundedActionButton(
            text = stringResource(R.string.appSrList),
            icon = R.drawable.ic_list_old,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp),
            onClick = onClickList
        )
    }
}

/**
 * Shows one of the three lists; which one depends only on city and country, so an empty list is
 * still chosen and shown as it is.
 */
@Composable
private fun DestinationsListComponent(
    countries: List<DestinationsCountryModel>,
    cities: List<DestinationCityModel>,
    hotels: List<DestinationsHotelModel>,
    city: DestinationFilter.City?,
    country: DestinationFilter.Country?,
    onCountryCardClicked: (DestinationsCountryModel) -> Unit,
    onCityCardClicked: (DestinationCityModel) -> Unit,
    onHotelImageClicked: (String) -> Unit,
    onHotelDetailClicked: (String) -> Unit,
    onHotelBookClicked: (DestinationsHotelModel) -> Unit,
    onClickMap: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // A selected city shows hotels even if a country is also set; a country alone shows
        // cities; with neither, countries.
        when {
            city != null ->
                DiscoveryDestinationsHotelsComponent(
                    hotels,
                    onHotelImageClicked,
                    onHotelDetailClicked,
                    onHotelBookClicked
                )

            country != null -> DiscoveryDestinationsCitiesComponent(cities, onCityCardClicked)

            else -> DiscoveryDestinationsCountriesComponent(countries, onCountryCardClicked)
        }
        // Declared after the list so the Map button draws over it at the bottom centre.
        IconRoundedActionButton(
            text = stringResource(R.string.appSrMap),
            icon = R.drawable.ic_marker,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp),
            onClick = onClickMap
        )
    }
}

/**
 * A tappable search field that takes the width left over, then a filter icon with a count badge.
 */
@Composable
fun SearchAndFilterRow(
    searchText: String?,
    filters: Int,
    onClickSearch: () -> Unit,
    onClickFilters: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) caps the field at the width left beside the filter button, and
        // fillMaxWidth before it makes the field use all of that; a 32dp corner radius on a 32dp
        // height gives fully rounded ends.
        ClickableTextViewField(
            icon = R.drawable.ic_offers_search,
            value = searchText,
            placeholder = label(R.string.weWhereDoYouGo),
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f, fill = false)
                .clip(RoundedCornerShape(32.dp)),
            height = 32.dp,
            onClick = onClickSearch
        )
        Spacer(Modifier.size(8.dp))
        // The badge is drawn only for a positive count; 0 or less shows the bare icon.
        BadgedBox(
            badge = {
                if (filters > 0) {
                    Badge(
                    ) {
                        FilterCountLabel(filters)
                    }
                }
            },
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {

            IconButton(
                onClick = onClickFilters,
                modifier = Modifier.size(20.dp)
            ) {
                offersFilterIcon()
            }
        }
    }
}


/**
 * Preview with showRegions true, so the Amsterdam chip and the count of 3 are set but not drawn;
 * the badge shows 2.
 */
@Preview
@Composable
fun PreviewDestinationsHeader() {

    DestinationsHeader(
        "Free night stay",
        3,
        regions = listOf(
            DestinationFilter.Region("EUR", "Europe Long name"),
            DestinationFilter.Region("AFR", "Middle East"),
            DestinationFilter.Region("SYD", "Eurasia even longer name"),
            DestinationFilter.Region("MUN", "Oceania")
        ),
        selectedRegion = DestinationFilter.Region("AFR", "Middle East"),
        selectedCountry = null,
        selectedCity = DestinationFilter.City("AMS", "Amsterdam", null, ""),
        showRegions = true,
        2,
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
