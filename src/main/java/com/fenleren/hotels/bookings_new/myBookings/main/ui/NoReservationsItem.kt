/*
 * Composable list item for the empty state: a header labelled for the selected category, then,
 * only when state.noReservations is set, a spaced card whose button sends BookNow.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.ui.NoContentHeader
import com.fenleren.hotels.compose.asComposeColor
import com.fenleren.hotels.compose.getContrastingColor
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

@Composable
internal fun LazyItemScope.NoReservationsItem(
    state: MyBookingsMainState,
    onUIEvent: (MyBookingsMainUIEvent) -> Unit
) = NoContentHeader(
    labelNoReservation(state.selectedBookingCategoryModel),
    R.drawable.ic_no_reservation, RadissonHotelTheme.colors.loyaltyBackground
)
    .also {
        // When noReservations is null, only the header is drawn.
        state.noReservations?.let { noContentModel ->
            Spacer(Modifier.height(24.dp))

            // Falls back to the theme colour when the model's colour cannot be converted; the text
            // colour is then derived from whichever background was chosen so that the two
            // contrast.
            val backgroundColor =
                noContentModel.backgroundColor.asComposeColor() ?: RadissonHotelTheme.colors.backgroundIconsNearby
            NoContentCard(
                backgroundColor = backgroundColor,
                textColor = backgroundColor.getContrastingColor(),
                image = noContentModel.image,
                title = noContentModel.title,
                description = noContentModel.description,
                buttonTextRes = R.string.paBookNowBtnText,
            ) { onUIEvent(MyBookingsMainUIEvent.BookNow) }
        }
    }
