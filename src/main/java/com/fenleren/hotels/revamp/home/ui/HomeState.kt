/*
 * Holds one immutable snapshot of the home screen's data and status flags; areNotificationsEnabled
 * has no default, so every construction must pass it.
 */
package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.revamp.home.domain.CuratedCity

/**
 * The Pairs use named arguments, so the defaults are true with null for the header and false with
 * null for campaign and cities.
 */
data class HomeState(
    val headerLogged: Pair<Boolean, HeaderLoggedUIModel?> = Pair(second = null, first = true),
    val campaign: Pair<Boolean, CampaignUIModel?> = Pair(second = null, first = false),
    val upcomingBookings: List<UpcomingBookingUIModel>? = null,
    val curatedCities: Pair<Boolean, List<CuratedCity>?> = Pair(second = null, first = false),
    val hasUnreadNotifications: Boolean = false,
    val loading: Boolean = false,
    val hasConnection: Boolean = true,
    val error: DomainException? = null,
    val areNotificationsEnabled: Boolean
)
