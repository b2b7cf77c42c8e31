package com.fenleren.hotels.discovery.destinations.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.destinations.ui.composables.DestinationsCityCard
import com.fenleren.hotels.destinations.ui.composables.DestinationsCountryCard
import com.fenleren.hotels.destinations.ui.model.DestinationCityModel
import com.fenleren.hotels.destinations.ui.model.DestinationsCountryModel

/** The cities of the selected country, one card a row; a tap on a card selects its city. */
@Composable
internal fun DiscoveryDestinationsCitiesComponent(
    cities: List<DestinationCityModel>,
    onCityCardClicked: (DestinationCityModel) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.white),
        contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        items(cities) { city ->
            DestinationsCityCard(
                city,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onCityCardClicked(city) },
            )
        }
    }
}

/** The countries of the promotion in two columns; a tap on a card selects its country. */
@Composable
internal fun DiscoveryDestinationsCountriesComponent(
    countries: List<DestinationsCountryModel>,
    onCountryCardClicked: (DestinationsCountryModel) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.white),
        contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        items(countries) { country ->
            DestinationsCountryCard(
                model = country,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onCountryCardClicked(country) },
            )
        }
    }
}
