/*
 * Shows the My Bookings screens as Compose content inside a fragment. The fragment gets four view
 * models from Koin and registers the calendar and passbook lifecycle observers of two of them in
 * onCreate. It then passes all four to MyBookingsNavigationComponent. That navigation host starts
 * on the bookings list. The Benefits and Explore destinations read their navigation arguments to
 * set up their view models before drawing. The booking summary and promo code graphs are attached
 * as well, and each destination sets the bottom bar's visibility when the current lifecycle event
 * is ON_RESUME.
 */
package com.fenleren.hotels.bookings_new.myBookings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fenleren.hotels.bookings_new.BaseMyBookingsFragment
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryViewModel
import com.fenleren.hotels.bookings_new.myBookings.benefits.ui.MyBookingsBenefitsViewModel
import com.fenleren.hotels.bookings_new.myBookings.explore.ui.MyBookingsExploreViewModel
import com.fenleren.hotels.bookings_new.myBookings.main.ui.MyBookingsMainViewModel
import com.fenleren.hotels.compose.theme.setThemedContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryUIEvent
import com.fenleren.hotels.bookings_new.bookingSummary.ui.bookingSummary
import com.fenleren.hotels.bookings_new.myBookings.benefits.ui.MyBookingsBenefitsComponent
import com.fenleren.hotels.bookings_new.myBookings.explore.ui.MyBookingsExploreComponent
import com.fenleren.hotels.bookings_new.myBookings.main.ui.MyBookingsMainComponent
import com.fenleren.hotels.bookings_new.ui.MyBookingsDestination
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.mainRouter
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.compose.rememberLifecycleEvent
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.main.view.getMainActivity
import com.fenleren.hotels.voucher.view.promocodeValidation

class MyBookingsFragment : BaseMyBookingsFragment() {

    companion object {
        fun newInstance(): MyBookingsFragment {
            return MyBookingsFragment()
        }
    }

    override val handlesBackPress: Boolean = false

    /**
     * Koin's viewModel delegate is lazy, so the view model is built on first access with the
     * fragment and its activity as parameters. The other three view models get only the fragment.
     */
    private val mainViewModel: MyBookingsMainViewModel by viewModel { parametersOf(this, this.activity) }

    private val benefitsViewModel: MyBookingsBenefitsViewModel by viewModel { parametersOf(this) }

    private val exploreViewModel: MyBookingsExploreViewModel by viewModel { parametersOf(this) }

    private val bookingSummaryViewModel: BookingSummaryViewModel by viewModel { parametersOf(this) }

    override val fragmentTag: String = "MyReservationsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These calls run in onCreate, which also forces the two view models to be created before
        // any view exists. The observers then receive the fragment's lifecycle events from
        // creation onward.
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
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the view is detached. The ComposeView therefore survives transient detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setThemedContent(this) {
            MyBookingsNavigationComponent(
                mainViewModel = mainViewModel,
                benefitsViewModel = benefitsViewModel,
                exploreViewModel = exploreViewModel,
                bookingSummaryViewModel = bookingSummaryViewModel
            )
        }
    }

    override val hideBottomBar: Boolean
        get() = true
}

const val FUTURE = 0
const val PAST = 1
const val CANCELLED = 2

@Composable
fun MyBookingsNavigationComponent(
    mainViewModel: MyBookingsMainViewModel,
    benefitsViewModel: MyBookingsBenefitsViewModel,
    exploreViewModel: MyBookingsExploreViewModel,
    bookingSummaryViewModel: BookingSummaryViewModel
) {
    // The main view model's navigator is handed to the remembered controller. The back lambdas on
    // the detail screens call navigator.backTo() to pop this host.
    val controller = rememberNavHostController(mainViewModel.navigator)
    BackHandler(enabled = false) {
        mainViewModel.navigator.backTo()
    }
    // The event from rememberLifecycleEvent is what each destination compares with ON_RESUME when
    // it sets bottom bar visibility.
    LoggedInNavigation(
        controller,
        rememberLifecycleEvent(),
        mainViewModel,
        benefitsViewModel,
        exploreViewModel,
        bookingSummaryViewModel,
    )
}

@Composable
private fun LoggedInNavigation(
    controller: NavHostController,
    event: Lifecycle.Event,
    mainViewModel: MyBookingsMainViewModel,
    benefitsViewModel: MyBookingsBenefitsViewModel,
    exploreViewModel: MyBookingsExploreViewModel,
    bookingSummaryViewModel: BookingSummaryViewModel,
) {
    AnimatedNavHost(
        navController = controller,
        startDestination = MyBookingsDestination.MyBookings,
    ) {
        composable(MyBookingsDestination.MyBookings) {
            val mainActivity: MainActivity? = getMainActivity()
            BackHandler(enabled = false) {
                mainActivity?.mainRouter?.navigateToHomeRootOrLast()
            }
            // The bottom bar is shown on the list screen and hidden on the detail screens
            if (event == Lifecycle.Event.ON_RESUME) {
                getMainActivity()?.toggleBottomBar(visible = true)
            }
            // collectAsState makes the list recompose whenever state or createKeyState emits. The
            // toggleBottomBar callback lets the list screen change the bar itself.
            MyBookingsMainComponent(
                mainViewModel.state.collectAsState().value,
                mainViewModel.createKeyState.collectAsState().value,
                mainViewModel::onUIEvent,
                toggleBottomBar = { isVisible ->
                    mainActivity?.toggleBottomBar(isVisible)
                }
            )
        }
        composable(MyBookingsDestination.Benefits) {
            if (event == Lifecycle.Event.ON_RESUME) {
                getMainActivity()?.toggleBottomBar(visible = false)
            }
            // The booking is looked up by the bookingId argument among the active bookings only,
            // using a snapshot of state.value that does not subscribe to changes. If no booking
            // matches, or the argument is missing, benefits become an empty list and crowd and
            // pointsEarned become null. This runs on every recomposition of the destination.
            benefitsViewModel.setBenefits(
                mainViewModel.state.value.bookingsActive.bookings.find { bookingSummary ->
                    bookingSummary.bookingId == it.arguments?.getString("bookingId")
                }?.benefits ?: listOf(), crowd = mainViewModel.state.value.bookingsActive.bookings.find { bookingSummary ->
                    bookingSummary.bookingId == it.arguments?.getString("bookingId")
                }?.crowd, pointsEarned = mainViewModel.state.value.bookingsActive.bookings.find { bookingSummary ->
                    bookingSummary.bookingId == it.arguments?.getString("bookingId")
                }?.pointsEarned
            )
            // The tier is set only when the argument is present. Otherwise the view model keeps
            // whatever tier it had before.
            it.arguments?.getString("tierType")?.let { tierType ->
                benefitsViewModel.setTierType(TierType.get(tierType))
            }
            MyBookingsBenefitsComponent(viewModel = benefitsViewModel) {
                mainViewModel.navigator.backTo()
            }
        }
        composable(MyBookingsDestination.Explore) {
            if (event == Lifecycle.Event.ON_RESUME) {
                getMainActivity()?.toggleBottomBar(visible = false)
            }
            // Both arguments must be non-null for setUp to run. If either is missing, the explore
            // view model keeps any earlier setup.
            val hotelCode = it.arguments?.getString("hotelCode")
            val hotelName = it.arguments?.getString("hotelName")
            if (hotelCode != null && hotelName != null) {
                exploreViewModel.setUp(
                    hotelCode,
                    hotelName = hotelName
                )
            }

            // The close action returns through the shared navigator rather than through the
            // controller directly.
            MyBookingsExploreComponent(viewModel = exploreViewModel) {
                mainViewModel.navigator.backTo()
            }
        }
        // The booking summary destinations are registered into this same host, so they share the
        // controller and bottom bar handling.
        bookingSummary(bookingSummaryViewModel)
        // A validated voucher code goes back to the booking summary as a ModifyVoucherAction.
        // Leaving the promo screen goes through bookingSummaryViewModel.goBack.
        promocodeValidation(
            onVoucherValidated = {
                bookingSummaryViewModel.onUIEvent(BookingSummaryUIEvent.ModifyVoucherAction(voucherCode = it))
            },
            onBackPressed = {
                bookingSummaryViewModel.goBack()
            }
        )
    }
}
