/*
 * Defines the booking summary flow's navigation targets. Each has a route pattern with
 * placeholders, and the argument-taking ones also build a destination path from a BookingRequest
 * and a room index. Companion objects expose the pattern without an instance, for registering
 * routes, while instances give the concrete path to navigate to.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import android.net.Uri

import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.compose.navigation.ComposeRoute

internal sealed interface BookingSummaryDestination : BookingsDestination {
    class BookingSummary(private val bookingRequest: BookingRequest) : BookingSummaryDestination {
        companion object : ComposeRoute {
            /**
             * ROUTE is a const, so reading it before its declaration still yields the pattern.
             */
            override val route = ROUTE
            private const val ROUTE = "bookingSummary/{bookingId}/{firstName}/{lastName}"

            /**
             * roomIndex is absent from this pattern but names the {roomIndex} slot of the
             * RoomGuests and SpecialRequest routes.
             */
            internal const val ROOM_GUESTS_ROOM_INDEX = "roomIndex"
            internal const val BOOKING_REQUEST_FIRST_NAME = "firstName"
            internal const val BOOKING_REQUEST_LAST_NAME = "lastName"
            internal const val BOOKING_REQUEST_BOOKING_ID = "bookingId"
        }

        override val route = ROUTE
        /**
         * Uri.encode keeps each value inside its own segment, e.g. bookingId "A/1" becomes A%2F1.
         */
        override val destination: String
            get() = "bookingSummary/${Uri.encode(bookingRequest.bookingId)}/${Uri.encode(bookingRequest.firstName)}/${Uri.encode(bookingRequest.lastName)}"
    }

    class RoomGuests(private val bookingRequest: BookingRequest, private val roomIndex: Int) : BookingSummaryDestination {
        companion object : ComposeRoute {
            override val route = ROUTE
            private const val ROUTE = "roomGuests/{bookingId}/{firstName}/{lastName}/{roomIndex}"
        }

        override val route = ROUTE
        /**
         * Fills the four placeholders in pattern order, ending with roomIndex.
         */
        override val destination: String
            get() = "roomGuests/${bookingRequest.bookingId}/${bookingRequest.firstName}/${bookingRequest.lastName}/$roomIndex"
    }

    class SpecialRequest(private val bookingRequest: BookingRequest, private val roomIndex: Int) : BookingSummaryDestination {
        companion object : ComposeRoute {
            override val route = ROUTE
            private const val ROUTE = "specialRequest/{bookingId}/{firstName}/{lastName}/{roomIndex}"
        }

        override val route = ROUTE
        override val destination: String
            get() = "specialRequest/${bookingRequest.bookingId}/${bookingRequest.firstName}/${bookingRequest.lastName}/$roomIndex"
    }

    /**
     * Takes no arguments, so the route string alone is the full path.
     */
    data object PriceSummary : BookingSummaryDestination {
        override val route = "priceSummary"
    }

    data object PromocodeValidation : BookingSummaryDestination {
        override val route = "promocodeValidation"
    }
}
