package com.fenleren.hotels.bookings_new.myBookings.explore.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.mybookings.view.compose.CardAttractionsComponent
import com.fenleren.hotels.bookings_new.ui.compose.compose.LinkServices
import com.fenleren.hotels.bookings_new.ui.compose.compose.ServicesCardComponent
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold

// Bodies of the four collapsible sections of the explore screen.

/**
 * One card per restaurant; a card opens its restaurant only when the restaurant has a code.
 */
@Composable
internal fun restaurantSectionContent(state: MyBookingsExploreState, openRestaurant: (restaurant: String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        state.restaurantsExtra.forEach { restaurant ->
            ServicesCardComponent(restaurant = restaurant, onClick = { restaurant.code?.let(openRestaurant) })
        }
    }
}

@Composable
internal fun spaSectionContent(openSpa: () -> Unit) {
    LinkServices(modifier = Modifier.padding(vertical = 8.dp), label = R.string.rrDiscover, onClick = openSpa)
}

/**
 * The hotel's services by name, each with its description when it has one.
 */
@Composable
internal fun servicesSectionContent(state: MyBookingsExploreState) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        state.hotelExtra?.services.orEmpty().forEach { service ->
            Column {
                Text(text = service.name, style = RadissonHotelTheme.typography.body2.getBold())
                if (service.description.isNotEmpty()) {
                    Text(text = service.description, style = RadissonHotelTheme.typography.body3)
                }
            }
        }
    }
}

/**
 * One card per point of interest, then a link to the hotel's attractions screen.
 */
@Composable
internal fun attractionsSectionContent(state: MyBookingsExploreState, openNearbyAttractions: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        state.pois.forEach { poi -> CardAttractionsComponent(poi) }
        LinkServices(label = R.string.appOfExploreSeeAll, onClick = openNearbyAttractions)
    }
}
