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

class MyBookingsFragment : BaseMyBookingsFragment() {

    companion object {
        fun newInstance(): MyBookingsFragment {
            return MyBookingsFragment()
        }
    }

    override val handlesBackPress: Boolean = false

    /**
     * Unlike the other view models, this one also receives the host activity; its first access is
     * in onCreate, when the fragment is attached.
     */
    private val mainViewModel: MyBookingsMainViewModel by viewModel { parametersOf(this, this.activity) }

    private val benefitsViewModel: MyBookingsBenefitsViewModel by viewModel { parametersOf(this) }

    private val exploreViewModel: MyBookingsExploreViewModel by viewModel { parametersOf(this) }

    private val bookingSummaryViewModel: BookingSummaryViewModel by viewModel { parametersOf(this) }

    override val fragmentTag: String = "MyReservationsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added in onCreate on the fragment lifecycle, not the view lifecycle, so each observer is
        // registered once per fragment instance and survives view recreation.
        lifecycle.addObserver(mainViewModel.calendarLifecycleObserver)
        lifecycle.addObserver(bookingSummaryViewModel.calendarLifecycleObserver)
        lifecycle.addObserver(bookingSummaryViewModel.passbookLifecycleObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so content is torn
        // down with the fragment's view rather than on detach.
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
