/*
 * Defines a fixed HomeState whose header, upcoming bookings and curated cities are filled from
 * literal values, with notifications turned off.
 */
package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.revamp.home.domain.CuratedCity

/**
 * This is private to the file, and the Boolean half of each pair is false; the header uses the
 * primary constructor, so travelAgent and rrNumber stay null.
 */
private val dataViewState = HomeState(
    headerLogged = false to HeaderLoggedUIModel(
        name = "Anna",
        tier = TierType.Premium,
        points = 1200
    ),
    upcomingBookings = listOf(
        UpcomingBookingUIModel(
            "",
            "https://picsum.photos/500",
            "Paris",
            "Grand Harbour Hotel, Barcelona Sagrada Familia",
            "Tue 9 Feb",
            "Thu 11 Feb",
            Guest("Anna", "Smith", null, "")
        ),
        UpcomingBookingUIModel(
            "",
            "https://picsum.photos/500",
            "Berlin",
            "Grand Harbour Hotel, Barcelona Sagrada Familia",
            "Tue 9 Feb",
            "Thu 11 Feb",
            Guest("Anna", "Smith", null, "")
        ),
        UpcomingBookingUIModel(
            "",
            "https://picsum.photos/500",
            "London",
            "Grand Harbour Hotel, Barcelona Sagrada Familia",
            "Tue 9 Feb",
            "Thu 11 Feb",
            Guest("Anna", "Smith", null, "")
        )
    ),
    curatedCities = false to listOf(
        CuratedCity(
            name = "Paris",
            cityCode = "PAR",
            image = ExternalImage(url = "https://picsum.photos/500")
        ),
        CuratedCity(
            name = "Amsterdam",
            cityCode = "AMS",
            image = ExternalImage(url = "https://media.hotelgroup.example/image/destination-pages/local-attraction/16256-118729-f63243387_3xl.jpg")
        ),
        CuratedCity(
            name = "London",
            cityCode = "LON",
            image = ExternalImage(url = "https://media.hotelgroup.example/image/marketing-campaigns-uki/promotional/16256-142478-f89059467_3xl.jpg")
        ),
        CuratedCity(
            name = "Berlin",
            cityCode = "BER",
            image = ExternalImage(url = "https://media.hotelgroup.example/image/destination-pages/local-attraction/16256-118729-f63244989_3xl.jpg")
        )
    ),
    areNotificationsEnabled = false
)
