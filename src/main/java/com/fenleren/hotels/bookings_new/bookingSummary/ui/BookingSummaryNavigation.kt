/*
 * Registers four navigation destinations that share one BookingSummaryViewModel, passed in by the
 * caller. The summary destination reads bookingId, firstName and lastName from the back stack
 * arguments and hands them to the view model's setup. It then shows the summary and can launch the
 * main activity's modify-dates calendar. The price summary destination builds its own view models
 * from the shared view model's state. The room guests and special request destinations rebuild the
 * same booking request and also need a roomIndex argument. Each destination shows or hides the
 * main activity's bottom bar on entry, and each back action goes to the shared goBack.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import com.fenleren.hotels.bookings_new.bookingSummary.priceSummary.ui.PriceSummaryComponent
import com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui.RoomGuestsComponent
import com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui.SpecialRequestComponent
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.main.view.getMainActivity
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.searchbar.calendar.view.ModifyDatesCalendarContractData

fun NavGraphBuilder.bookingSummary(
    bookingSummaryViewModel: BookingSummaryViewModel
) {
    composable(route = BookingSummaryDestination.BookingSummary) { backStackEntry ->
        val mainActivity = getMainActivity()
        // The bar is shown on entry, and the summary component can change it later through
        // showBottomBar.
        mainActivity?.toggleBottomBar(true)

        val bookingId = backStackEntry.arguments?.getString("bookingId")
        val firstName = backStackEntry.arguments?.getString("firstName")
        val lastName = backStackEntry.arguments?.getString("lastName")

        // requireNotNull throws IllegalArgumentException with this message if an argument is
        // absent; it also narrows each value to a non-null String for BookingRequest.
        requireNotNull(bookingId) { "Booking request not well formed" }
        requireNotNull(firstName) { "Booking request not well formed" }
        requireNotNull(lastName) { "Booking request not well formed" }

        // This runs every time this content block recomposes, not only on first entry, so setup
        // receives the same request again on each pass.
        bookingSummaryViewModel.setup(
            BookingRequest(
                firstName = firstName,
                lastName = lastName,
                bookingId = bookingId,
            )
        )

        BookingSummaryComponent(
            viewModel = bookingSummaryViewModel,
            showBottomBar = {
                mainActivity?.toggleBottomBar(it)
            },
            onBack = bookingSummaryViewModel::goBack,
            navigate = { bookingDetails ->
                mainActivity?.modifyDatesCalendarLauncher?.launch(
                    ModifyDatesCalendarContractData(
                        searchPreferences = SearchPreferences(
                            checkInDate = bookingDetails.stay.checkInDate,
                            checkOutDate = bookingDetails.stay.checkOutDate
                        ),
                        bookingId = bookingDetails.bookingId,
                        customer = bookingDetails.customer,
                        reservationIds = bookingDetails.rooms.map { it.reservationId }
                    )
                )
            }
        )
    }

    composable(route = BookingSummaryDestination.PriceSummary) { backStackEntry ->
        val mainActivity = getMainActivity()
        mainActivity?.toggleBottomBar(true)

        // The view models below are rebuilt from this state only when the parts they use change.
        val bookingSummaryState by bookingSummaryViewModel.state.collectAsState()

        // bookingDetails must be non-null whenever this destination is shown, or the !! throws
        // NullPointerException. Switching isTaxIncluded alone creates a new PriceSummaryViewModel
        // with the other flag.
        val priceSummaryViewModel = remember(bookingSummaryState.bookingDetails, bookingSummaryState.isTaxIncluded) {
            PriceSummaryViewModel(
                bookingDetail = bookingSummaryState.bookingDetails!!,
                taxIncluded = bookingSummaryState.isTaxIncluded
            )
        }

        // This is keyed only on bookingDetails, so a tax toggle keeps the same
        // RateConditionsViewModel.
        val rateConditionsViewModel = remember(bookingSummaryState.bookingDetails) {
            RateConditionsViewModel(
                stay = bookingSummaryState.bookingDetails!!.stay
            )
        }

        PriceSummaryComponent(
            rateConditionsViewModel = rateConditionsViewModel,
            priceSummaryViewModel = priceSummaryViewModel,
            info = bookingSummaryState.hotelInfo,
            onBackPressed = {
                bookingSummaryViewModel.goBack()
            }
        )
    }

    composable(route = BookingSummaryDestination.RoomGuests) { backStackEntry ->
        val mainActivity = getMainActivity()
        // The bottom bar is hidden here and on the special request destination, unlike the two
        // summary destinations above.
        mainActivity?.toggleBottomBar(false)

        val bookingId = backStackEntry.arguments?.getString("bookingId")
        val firstName = backStackEntry.arguments?.getString("firstName")
        val lastName = backStackEntry.arguments?.getString("lastName")

        requireNotNull(bookingId) { "Booking request not well formed" }
        requireNotNull(firstName) { "Booking request not well formed" }
        requireNotNull(lastName) { "Booking request not well formed" }

        val bookingRequest = BookingRequest(
            firstName = firstName,
            lastName = lastName,
            bookingId = bookingId
        )

        // roomIndex arrives as a string and toInt throws NumberFormatException if it is not an
        // integer, for example "1a".
        val roomIndex = backStackEntry.arguments?.getString("roomIndex")

        requireNotNull(roomIndex) { "Missing room index" }

        RoomGuestsComponent(
            onBackPressed = { bookingSummaryViewModel.goBack() },
            request = bookingRequest,
            roomIndex = roomIndex.toInt()
        )
    }

    composable(route = BookingSummaryDestination.SpecialRequest) { backStackEntry ->
        val mainActivity = getMainActivity()
        mainActivity?.toggleBottomBar(false)

        val bookingId = backStackEntry.arguments?.getString("bookingId")
        val firstName = backStackEntry.arguments?.getString("firstName")
        val lastName = backStackEntry.arguments?.getString("lastName")

        requireNotNull(bookingId) { "Booking request not well formed" }
        requireNotNull(firstName) { "Booking request not well formed" }
        requireNotNull(lastName) { "Booking request not well formed" }

        val bookingRequest = BookingRequest(
            firstName = firstName,
            lastName = lastName,
            bookingId = bookingId
        )

        val roomIndex = backStackEntry.arguments?.getString("roomIndex")
        // Same rule as for room guests: the index must be present and parse as an Int.
        requireNotNull(roomIndex) { "Missing room index" }

        SpecialRequestComponent(
            roomIndex = roomIndex.toInt(),
            request = bookingRequest,
            onBackPressed = {
                bookingSummaryViewModel.goBack()
            }
        )
    }
}
