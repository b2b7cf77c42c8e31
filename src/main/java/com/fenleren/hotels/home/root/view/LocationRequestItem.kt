/*
 * Lazy-list item that shows a card for last-minute hotels nearby. Tapping the card asks for
 * location permission through LocationRequester, and the retrieved location is handed to
 * onLocationReceived.
 */
package com.fenleren.hotels.home.root.view

import android.location.Location
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.location.LocationRequester
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.labels.presentation.label

class LocationRequestItem(
    private val cardWidth: Int,
    private val onLocationReceived: (Location) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Denial goes to an empty callback, so this item does nothing more when permission is
        // refused.
        LocationRequester(
            onLocationDenied = { },
            onLocationRetrieved = onLocationReceived,
        ) { requestLocationPermission ->
            HomeBottomCard {
                // The tap only starts the permission request; any location arrives later through
                // onLocationRetrieved.
                HomeBottomTextContent(
                    modifier = Modifier.fillMaxHeight().testId("lastMinuteHotelsCard"),
                    width = cardWidth,
                    text = label(R.string.appHomeLastMinuteHotelsNearby),
                    onClick = { requestLocationPermission() },
                )
            }
        }
    }
}
