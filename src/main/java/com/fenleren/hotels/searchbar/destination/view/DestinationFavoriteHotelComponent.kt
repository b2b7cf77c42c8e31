/*
 * Shows the presenter's favorite hotel as one tappable row with an icon and the hotel's name. The
 * presenter-bound overload collects the favoriteHotel state and draws nothing while it is null.
 * Once a hotel is present, it hands that hotel to the stateless overload, together with a callback
 * that reports the tap back through onDestinationClicked. The stateless overload draws a divider
 * above the row.
 */
package com.fenleren.hotels.searchbar.destination.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.searchbar.destination.presenter.DestinationPresenter

@Composable
fun DestinationFavoriteHotelComponent(viewModel: DestinationPresenter) {
    // collectAsState recomposes this function on each new value, so the row appears or disappears
    // as the state switches between a hotel and null.
    viewModel.favoriteHotel.collectAsState().value?.let { favoriteHotel ->
        DestinationFavoriteHotelComponent(favoriteHotel) {
            // Uses the same captured hotel that is drawn, so a tap always reports the hotel
            // currently shown.
            viewModel.onDestinationClicked(favoriteHotel)
        }
    }
}


@Composable
fun DestinationFavoriteHotelComponent(
    favoriteHotel: DestinationSearch,
    favoriteHotelSelected: () -> Unit
) {
    Column(modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white_background)
            .padding(horizontal = 14.dp)
            .clickable { favoriteHotelSelected() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Sits inside the padded column, so the divider is inset by the same 14dp on each side.
        Divider()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_my_favorite_hotel_old), contentDescription = "", modifier = Modifier.size(24.dp),
                tint = RadissonHotelTheme.colors.loyaltyForeground
                )
            Spacer(modifier = Modifier.size(14.dp))
            Text(text = favoriteHotel.name,
                style = RadissonHotelTheme.typography.body2.getBold(),
            )
        }
    }
}
