/*
 * Models the actions the home screen can raise as one sealed hierarchy, so a `when` over
 * HomeUIEvent can cover every case. Click events carry the chosen booking id, curated city or home
 * entry; the other events are singletons with no payload, except the start, connection-change and
 * retry events, which carry a connectivity flag.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.runtime.Immutable
import com.fenleren.hotels.home.root.domain.Home
import com.fenleren.hotels.revamp.home.domain.CuratedCity

@Immutable
sealed class HomeUIEvent {

    @Immutable
    data class OnBookingClicked(
        val bookingId: String
    ) : HomeUIEvent()

    data class OnCuratedCityClicked(
        val curatedCity: CuratedCity
    ) : HomeUIEvent()

    data class OnCampaignClicked(
        val home: Home
    ) : HomeUIEvent()

    @Immutable
    data object SearchBar : HomeUIEvent()

    @Immutable
    data object Back : HomeUIEvent()

    @Immutable
    data object Notifications : HomeUIEvent()

    @Immutable
    data object OnResumeScreen : HomeUIEvent()

    @Immutable
    data object OnSeeAllClicked : HomeUIEvent()

    /**
     * Start, connection change and retry each pass the connectivity state at the moment they are
     * raised.
     */
    @Immutable
    data class OnStartScreen(
        val connected: Boolean
    ) : HomeUIEvent()

    @Immutable
    data class OnConnectionStateChanged(
        val connected: Boolean
    ) : HomeUIEvent()

    @Immutable
    data class OnRetryClicked(
        val connected: Boolean
    ) : HomeUIEvent()
}
