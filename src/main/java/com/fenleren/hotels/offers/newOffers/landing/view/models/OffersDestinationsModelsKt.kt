/*
 * Turns the app's destination sources (hotel city records, destination filters, typed destinations
 * and coordinates) into OffersDestinationsModel variants, and picks the text shown for each
 * variant. City mappings build a searchable name by adding the country name when one is known, and
 * otherwise use the bare city name. The generic filter mapper only dispatches to the per-subtype
 * mappers, so a new filter subtype needs both a mapper and a branch there.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.labels.presentation.label

/**
 * A Location has no name of its own and shows a localized label instead. A City shows only its
 * city name, without the country suffix kept in searchableName.
 */
@Composable
internal fun OffersDestinationsModel.labeledName(): String {
    return when (this) {
        is OffersDestinationsModel.Location -> label(R.string.appOfSearchNearby)
        is OffersDestinationsModel.City -> city
        else -> this.displayName
    }
}

/**
 * With country "France" and city "Lyon", the searchable name is "Lyon, France". A null country or
 * country name leaves just "Lyon".
 */
internal fun CityWithHotels.toDestinationModel(country: CountryWithCities?): OffersDestinationsModel.City =
    OffersDestinationsModel.City(
        code = this.code,
        city = this.name,
        searchableName = country?.name?.let { "${this.name}, $it" } ?: this.name,
    )

internal fun DestinationFilter.Region.toModel(): OffersDestinationsModel.Region =
    OffersDestinationsModel.Region(code = this.code, searchableName = this.name)

internal fun DestinationFilter.Country.toModel(): OffersDestinationsModel.Country =
    OffersDestinationsModel.Country(code = this.code, searchableName = this.name)

internal fun DestinationFilter.City.toModel(): OffersDestinationsModel.City =
    OffersDestinationsModel.City(
        code = this.code,
        city = this.name,
        searchableName = this.country?.name?.let { "${this.name}, $it" } ?: this.name,
    )

internal fun DestinationFilter.Location.toModel(): OffersDestinationsModel.Location =
    OffersDestinationsModel.Location(latitude = this.latitude, longitude = this.longitude)

/**
 * The when has no else branch, so every subtype must be listed. Each branch is smart cast and
 * calls that subtype's own toModel overload rather than recursing.
 */
internal fun DestinationFilter.toModel(): OffersDestinationsModel = when (this) {
    is DestinationFilter.City -> toModel()
    is DestinationFilter.Country -> toModel()
    is DestinationFilter.Region -> toModel()
    is DestinationFilter.Location -> toModel()
}

/**
 * Only country and city destinations have a model, and every other type gives null, which callers
 * must handle. The country's code and name are passed by position.
 */
internal fun Destination.toOffersDestinationModel(): OffersDestinationsModel? = when (type) {
    DestinationType.COUNTRY -> OffersDestinationsModel.Country(code, name)
    // For a city, the location's country is added to the name as display text, e.g. "Oslo, Norway".
    DestinationType.CITY -> OffersDestinationsModel.City(
        code = code,
        searchableName = location?.country?.let { "$name, $it" } ?: name,
        city = this.name,
    )
    else -> null
}

internal fun Coordinate.toOffersDestinationModel() =
    OffersDestinationsModel.Location(latitude, longitude)
