/*
 * Supplies sample home screen states for Compose previews through the PreviewParameterProvider
 * contract, so preview tooling can render the screen once for each value. All three states share
 * the same logged header model, with a Premium tier, 1200 points and its flag set to false, and
 * all leave notifications disabled. They differ in which sections carry data and which flags are
 * raised: a full screen, a screen whose campaign and cities flags are true with no data, and an
 * offline screen with bookings. No state sets loading or an error, so those stay at their
 * defaults.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.revamp.home.domain.CuratedCity
import kotlin.sequences.Sequence

/**
 * Holds no state of its own, and every value comes from the values getter below. HomeState has a
 * required areNotificationsEnabled parameter, so each sample passes it explicitly. Unset fields
 * such as hasUnreadNotifications, loading and error keep their constructor defaults of false,
 * false and null. The sample booking models reuse one hotel name, one date range and one guest
 * across entries, and all carry an empty bookingId, so only the city tells them apart.
 */
class HomeStateProvider : PreviewParameterProvider<HomeState> {

    /**
     * Is a getter, so each read builds a fresh sequence and new model objects rather than caching
     * them. The first state has three upcoming bookings (Paris, Berlin, London), a cities Pair
     * with flag false and four cities, and the default campaign Pair of false and null. The second
     * has no bookings (null) and sets both the campaign and cities Pairs to true with null data.
     * The third has two bookings (Paris, London), the default cities and campaign Pairs, and
     * hasConnection false; it is the only sample offline, since the other two keep hasConnection
     * true.
     */
    override val values: Sequence<HomeState>
        get() = sequenceOf(
        HomeState(
            headerLogged = Pair(
                second = HeaderLoggedUIModel(
                    name = "Anna",
                    tier = TierType.Premium,
                    points = 1200
                ),
                first = false
            ),
            upcomingBookings = listOf(
                UpcomingBookingUIModel(
                    bookingId = "",
                    imageUrl = "https://picsum.photos/500",
                    city = "Paris",
                    hotelName = "Harbor View Hotel, Barcelona Sagrada Familia",
                    dateCheckIn = "Tue 9 Feb",
                    dateCheckOut = "Thu 11 Feb",
                    guest = Guest(
                        firstName = "Anna",
                        lastName = "Smith",
                        rewardsNumber = null,
                        email = ""
                    )
                ),
                UpcomingBookingUIModel(
                    bookingId = "",
                    imageUrl = "https://picsum.photos/500",
                    city = "Berlin",
                    hotelName = "Harbor View Hotel, Barcelona Sagrada Familia",
                    dateCheckIn = "Tue 9 Feb",
                    dateCheckOut = "Thu 11 Feb",
                    guest = Guest(
                        firstName = "Anna",
                        lastName = "Smith",
                        rewardsNumber = null,
                        email = ""
                    )
                ),
                UpcomingBookingUIModel(
                    bookingId = "",
                    imageUrl = "https://picsum.photos/500",
                    city = "London",
                    hotelName = "Harbor View Hotel, Barcelona Sagrada Familia",
                    dateCheckIn = "Tue 9 Feb",
                    dateCheckOut = "Thu 11 Feb",
                    guest = Guest(
                        firstName = "Anna",
                        lastName = "Smith",
                        rewardsNumber = null,
                        email = ""
                    )
                )
            ),
            curatedCities = Pair(
                second = listOf(
                    CuratedCity(
                        name = "Paris",
                        cityCode = "PAR",
                        image = ExternalImage("https://picsum.photos/500")
                    ),
                    CuratedCity(
                        name = "Amsterdam",
                        cityCode = "AMS",
                        image = ExternalImage("https://media.images.example/image/destination-pages/local-attraction/16256-118729-f63243387_3xl.jpg")
                    ),
                    CuratedCity(
                        name = "London",
                        cityCode = "LON",
                        image = ExternalImage("https://media.images.example/image/marketing-campaigns-uki/promotional/16256-142478-f89059467_3xl.jpg")
                    ),
                    CuratedCity(
                        name = "Berlin",
                        cityCode = "BER",
                        image = ExternalImage("https://media.images.example/image/destination-pages/local-attraction/16256-118729-f63244989_3xl.jpg")
                    )
                ),
                first = false
            ),
            areNotificationsEnabled = false
        ),
        HomeState(
            headerLogged = Pair(
                second = HeaderLoggedUIModel(
                    name = "Anna",
                    tier = TierType.Premium,
                    points = 1200
                ),
                first = false
            ),
            curatedCities = Pair(
                second = null,
                first = true
            ),
            campaign = Pair(
                second = null,
                first = true
            ),
            areNotificationsEnabled = false
        ),
        HomeState(
            headerLogged = Pair(
                second = HeaderLoggedUIModel(
                    name = "Anna",
                    tier = TierType.Premium,
                    points = 1200
                ),
                first = false
            ),
            upcomingBookings = listOf(
                UpcomingBookingUIModel(
                    bookingId = "",
                    imageUrl = "https://picsum.photos/500",
                    city = "Paris",
                    hotelName = "Harbor View Hotel, Barcelona Sagrada Familia",
                    dateCheckIn = "Tue 9 Feb",
                    dateCheckOut = "Thu 11 Feb",
                    guest = Guest(
                        firstName = "Anna",
                        lastName = "Smith",
                        rewardsNumber = null,
                        email = ""
                    )
                ),
                UpcomingBookingUIModel(
                    bookingId = "",
                    imageUrl = "https://picsum.photos/500",
                    city = "London",
                    hotelName = "Harbor View Hotel, Barcelona Sagrada Familia",
                    dateCheckIn = "Tue 9 Feb",
                    dateCheckOut = "Thu 11 Feb",
                    guest = Guest(
                        firstName = "Anna",
                        lastName = "Smith",
                        rewardsNumber = null,
                        email = ""
                    )
                )
            ),
            hasConnection = false,
            areNotificationsEnabled = false
        ),
    )

}
