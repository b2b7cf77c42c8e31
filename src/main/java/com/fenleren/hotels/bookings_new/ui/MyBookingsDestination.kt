/*
 * Lists the bookings navigation targets as a sealed set: one fixed route and two with arguments.
 * Each class with arguments keeps its route pattern and argument keys in a companion ComposeRoute,
 * so they can be read without an instance. Each instance fills those placeholders in destination.
 */
package com.fenleren.hotels.bookings_new.ui

import android.net.Uri
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.navigation.ComposeRoute

sealed interface MyBookingsDestination : BookingsDestination {

    data object MyBookings : MyBookingsDestination {
        override val route: String = "myBookings"
    }

    class Explore(private val hotelCode: String, private val hotelName: String) : MyBookingsDestination {
        companion object : ComposeRoute {
            override val route: String = "explore/{hotelCode}/{hotelName}"
            const val ARGS_HOTEL_CODE = "hotelCode"
            const val ARGS_HOTEL_NAME = "hotelName"
        }

        override val route: String = Companion.route

        /**
         * Only the hotel name is Uri-encoded, so "Sea View" becomes "Sea%20View" and stays one
         * path segment. The code is inserted as it is.
         */
        override val destination: String
            get() = "explore/$hotelCode/${Uri.encode(hotelName)}"
    }

    class Benefits(private val bookingId: String, private val tierType: TierType) : MyBookingsDestination {
        companion object : ComposeRoute {
            override val route: String = "benefits/{bookingId}?tierType={tierType}"
            const val ARGS_BOOKING_ID = "bookingId"
            const val ARGS_TIER_TYPE = "tierType"
        }

        override val route: String = Companion.route

        /**
         * tierType is written through its toString(), so that text is what arrives as the query
         * argument.
         */
        override val destination: String
            get() = "benefits/$bookingId?tierType=$tierType"
    }
}
