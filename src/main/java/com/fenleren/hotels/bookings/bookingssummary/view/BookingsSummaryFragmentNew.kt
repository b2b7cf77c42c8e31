/*
 * Shows one booking's summary and its sub-screens as a Compose navigation graph hosted in a
 * fragment. The fragment reads a BookingRequest from its arguments and gets four Koin view models
 * held by its own ViewModelStore. It registers their lifecycle observers in onCreate, before any
 * view exists. onCreateView passes the request and view models to MyBookingsNavigationComponent,
 * whose routes are driven through mainViewModel.navigator. Screens return either through
 * bookingSummaryViewModel.goBack() or through navigator.backTo(). Each route reads its inputs from
 * its back stack entry, and several routes throw at once when an input is missing.
 */
package com.fenleren.hotels.bookings.bookingssummary.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.fenleren.hotels.bookings_new.bookingSummary.priceSummary.ui.PriceSummaryComponent
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryComponent
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryDestination
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryUIEvent
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryViewModel
import com.fenleren.hotels.bookings_new.myBookings.benefits.ui.MyBookingsBenefitsComponent
import com.fenleren.hotels.bookings_new.myBookings.benefits.ui.MyBookingsBenefitsViewModel
import com.fenleren.hotels.bookings_new.myBookings.explore.ui.MyBookingsExploreComponent
import com.fenleren.hotels.bookings_new.myBookings.explore.ui.MyBookingsExploreViewModel
import com.fenleren.hotels.bookings_new.myBookings.main.ui.MyBookingsMainViewModel
import com.fenleren.hotels.bookings_new.ui.MyBookingsDestination
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.compose.rememberLifecycleEvent
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.main.BaseItemFragment
import com.fenleren.hotels.main.view.getMainActivity
import com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui.RoomGuestsComponent
import com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui.SpecialRequestComponent
import com.fenleren.hotels.searchbar.calendar.view.ModifyDatesCalendarContractData
import com.fenleren.hotels.voucher.view.promocodeValidation

class BookingsSummaryFragmentNew : BaseItemFragment() {

    override val handlesBackPress = false
    override val fragmentTag: String = "BookingsSummaryFragment"

    /**
     * The fragment and its activity are passed as injection parameters. The delegate is lazy, so
     * they are read on first access in onCreate, when the activity is already attached.
     */
    private val mainViewModel: MyBookingsMainViewModel by viewModel {
        parametersOf(this, activity)
    }

    private val bookingSummaryViewModel: BookingSummaryViewModel by viewModel {
        parametersOf(this)
    }

    private val exploreViewModel: MyBookingsExploreViewModel by viewModel {
        parametersOf(this)
    }

    private val benefitsViewModel: MyBookingsBenefitsViewModel by viewModel {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are tied to the fragment lifecycle, not the view lifecycle, so they keep
        // running across view recreation. These accesses are also what first builds mainViewModel
        // and bookingSummaryViewModel.
        lifecycle.addObserver(mainViewModel.calendarLifecycleObserver)
        lifecycle.addObserver(mainViewModel.passbookLifecycleObserver)
        lifecycle.addObserver(bookingSummaryViewModel.calendarLifecycleObserver)
        lifecycle.addObserver(bookingSummaryViewModel.passbookLifecycleObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view tree, so a fragment on the back stack drops
        // its UI and composes it again when its view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setThemedContent {
            // Reading bookingRequest here throws if the fragment was created without the argument
            // that newInstance puts in place.
            MyBookingsNavigationComponent(
                bookingRequest = bookingRequest,
                mainViewModel = mainViewModel,
                exploreViewModel = exploreViewModel,
                bookingSummaryViewModel = bookingSummaryViewModel,
                benefitsViewModel = benefitsViewModel,
            )
        }
    }

    @Composable
    fun MyBookingsNavigationComponent(
        bookingRequest: BookingRequest,
        mainViewModel: MyBookingsMainViewModel,
        exploreViewModel: MyBookingsExploreViewModel,
        bookingSummaryViewModel: BookingSummaryViewModel,
        benefitsViewModel: MyBookingsBenefitsViewModel,
    ) {
        // The controller is built around mainViewModel.navigator, which the back paths below use
        // for every route except the summary root.
        val navController = rememberNavHostController(navigator = mainViewModel.navigator)

        // On system back at the summary root, the booking flow is finished through the view model.
        // On any other route, the navigator steps back instead. onBack in the summary route
        // repeats this same decision.
        BackHandler {
            if (navController.currentDestination?.route == BookingSummaryDestination.BookingSummary.route) {
                bookingSummaryViewModel.finish()
            } else {
                mainViewModel.navigator.backTo()
            }
        }

        // Explore and Benefits compare against this event so that they hide the bottom bar only
        // once the screen is resumed.
        val lifecycleEvent = rememberLifecycleEvent()

        AnimatedNavHost(
            navController = navController,
            startDestination = BookingSummaryDestination.BookingSummary,
        ) {
            // toggleBottomBar(true) and setup run on every recomposition of this destination, so
            // setup is called repeatedly with the same request.
            composable(BookingSummaryDestination.BookingSummary) {
                val mainActivity = getMainActivity()
                mainActivity?.toggleBottomBar(true)
                bookingSummaryViewModel.setup(bookingRequest)
                BookingSummaryComponent(
                    viewModel = bookingSummaryViewModel,
                    showBottomBar = { chatIconState ->
                        mainActivity?.toggleBottomBar(chatIconState)
                    },
                    onBack = {
                        if (navController.currentDestination?.route == BookingSummaryDestination.BookingSummary.route) {
                            bookingSummaryViewModel.finish()
                        } else {
                            mainViewModel.navigator.backTo()
                        }
                    },
                    navigate = { bookingDetail ->
                        val calendarLauncher = mainActivity?.modifyDatesCalendarLauncher

                        if (calendarLauncher != null) {
                            // If there is no activity or no calendar launcher, the click does
                            // nothing. Otherwise the booking's stay dates become the calendar's
                            // initial check-in and check-out.
                            val searchPreferences = SearchPreferences(
                                checkInDate = bookingDetail.stay.checkInDate,
                                checkOutDate = bookingDetail.stay.checkOutDate,
                            )
                            val bookingId = bookingDetail.bookingId
                            val customer = bookingDetail.customer
                            // One reservation id per room, kept in room order. For example, two
                            // rooms give a list of two ids.
                            val reservationIds = bookingDetail.rooms.map { it.reservationId }

                            calendarLauncher.launch(
                                ModifyDatesCalendarContractData(
                                    searchPreferences,
                                    bookingId,
                                    customer,
                                    reservationIds,
                                ),
                            )
                        }
                    },
                )
            }
            composable(MyBookingsDestination.Explore) {
                if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    getMainActivity()?.toggleBottomBar(false)
                }

                // Both values come from the route arguments. setUp runs only when both are
                // present; otherwise the explore view model keeps whatever it held before.
                val hotelCode = it.arguments?.getString("hotelCode")
                val hotelName = it.arguments?.getString("hotelName")

                if (hotelCode != null && hotelName != null) {
                    exploreViewModel.setUp(hotelCode, hotelName)
                }
                MyBookingsExploreComponent(
                    viewModel = exploreViewModel,
                ) {
                    mainViewModel.navigator.backTo()
                }
            }

            composable(BookingSummaryDestination.PriceSummary) {
                val mainActivity = getMainActivity()
                mainActivity?.toggleBottomBar(true)

                val state by bookingSummaryViewModel.state.collectAsState()

                // This requires state.bookingDetails to be non-null while this route is shown;
                // otherwise !! throws NullPointerException. Both view models are constructed again
                // on each recomposition of this block.
                val priceSummaryViewModel = PriceSummaryViewModel(state.bookingDetails!!, state.isTaxIncluded)
                val rateConditionsViewModel = RateConditionsViewModel(state.bookingDetails!!.stay)
                PriceSummaryComponent(rateConditionsViewModel, priceSummaryViewModel, state.hotelInfo) {
                    bookingSummaryViewModel.goBack()
                }
            }
            composable(BookingSummaryDestination.RoomGuests) {
                val mainActivity = getMainActivity()
                mainActivity?.toggleBottomBar(false)

                // The request is rebuilt from this route's own arguments, not from the fragment's
                // request. Any missing field throws IllegalArgumentException with this message.
                val args = requireNotNull(it.arguments) { "Booking request not well formed" }
                val bookingId = requireNotNull(args.getString("bookingId")) { "Booking request not well formed" }
                val firstName = requireNotNull(args.getString("firstName")) { "Booking request not well formed" }
                val lastName = requireNotNull(args.getString("lastName")) { "Booking request not well formed" }

                val bookingRequest = BookingRequest(
                    firstName = firstName,
                    lastName = lastName,
                    bookingId = bookingId,
                )

                // The index arrives as a string and is parsed with toInt(). For example, "1"
                // becomes 1, and a non-numeric value throws NumberFormatException.
                val roomIndex = requireNotNull(it.arguments?.getString("roomIndex")) { "Missing room index" }

                RoomGuestsComponent(
                    request = bookingRequest,
                    roomIndex = roomIndex.toInt(),
                ) {
                    bookingSummaryViewModel.goBack()
                }
            }
            // Uses the same argument contract as RoomGuests: bookingId, firstName, lastName and a
            // numeric roomIndex, all required.
            composable(BookingSummaryDestination.SpecialRequest) {
                val mainActivity = getMainActivity()
                mainActivity?.toggleBottomBar(false)

                val args = requireNotNull(it.arguments) { "Booking request not well formed" }
                val bookingId = requireNotNull(args.getString("bookingId")) { "Booking request not well formed" }
                val firstName = requireNotNull(args.getString("firstName")) { "Booking request not well formed" }
                val lastName = requireNotNull(args.getString("lastName")) { "Booking request not well formed" }

                val bookingRequest = BookingRequest(
                    firstName = firstName,
                    lastName = lastName,
                    bookingId = bookingId,
                )

                val roomIndex = requireNotNull(it.arguments?.getString("roomIndex")) { "Missing room index" }
                SpecialRequestComponent(roomIndex.toInt(), bookingRequest) {
                    bookingSummaryViewModel.goBack()
                }
            }
            composable(MyBookingsDestination.Benefits) {
                if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    getMainActivity()?.toggleBottomBar(false)
                }
                // Takes a one-time snapshot of state.value rather than observing it, and picks the
                // first active booking whose id equals the route's bookingId. With no match, the
                // benefits list is empty and crowd and pointsEarned are null.
                val matchingBooking = mainViewModel.state
                    .value.bookingsActive.bookings
                    .firstOrNull { booking -> booking.bookingId == it.arguments?.getString("bookingId") }
                benefitsViewModel.setBenefits(
                    list = matchingBooking?.benefits ?: listOf(),
                    crowd = matchingBooking?.crowd,
                    pointsEarned = matchingBooking?.pointsEarned,
                )
                // The tier is set only when the argument is present, so a missing tierType leaves
                // the view model's previous tier unchanged.
                it.arguments?.getString("tierType")?.let { tierType ->
                    benefitsViewModel.setTierType(
                        tierType = TierType.get(tierType),
                    )
                }
                MyBookingsBenefitsComponent(viewModel = benefitsViewModel) {
                    mainViewModel.navigator.backTo()
                }
            }
            // Adds the voucher-validation route to this graph. A validated voucher is forwarded to
            // the summary as a ModifyVoucherAction, and leaving the screen calls goBack.
            promocodeValidation(
                onVoucherValidated = {
                    bookingSummaryViewModel.onUIEvent(BookingSummaryUIEvent.ModifyVoucherAction(it))
                },
            ) {
                bookingSummaryViewModel.goBack()
            }
        }
    }

    /**
     * Evaluated on every access. On SDK 33 and above, the typed getParcelable is used. Below that,
     * the deprecated untyped call plus a safe cast turns a Parcelable of another type into null.
     * Either way, a missing or mistyped value makes requireNotNull throw IllegalArgumentException.
     */
    val bookingRequest: BookingRequest
        get() = requireNotNull(
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("extra_booking_request", BookingRequest::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("extra_booking_request") as? BookingRequest
                }
            },
        ) {
            "Booking input not initialized"
        }

    companion object {

        /**
         * Stores the request under the same key the bookingRequest getter reads, so this is the
         * expected way to create the fragment.
         */
        fun newInstance(bookingRequest: BookingRequest) = BookingsSummaryFragmentNew().apply {
            arguments = bundleOf("extra_booking_request" to bookingRequest)
        }
    }
}

/**
 * Holds the same string as the literal keys used in newInstance and the getter. Those literals do
 * not reference this constant, so all three must be kept in sync by hand.
 */
const val EXTRA_BOOKING_REQUEST = "extra_booking_request"
