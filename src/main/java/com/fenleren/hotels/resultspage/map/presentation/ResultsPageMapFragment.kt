/*
 * Shows hotel search results as a horizontal list of cards paired with map markers, and keeps the
 * two in step. Once the map view finishes creating, the adapter is attached and the
 * activity-scoped view model's live data feeds both the cards and the markers. Tapping a marker
 * scrolls to and selects the matching card, and scrolling the list zooms the map to the first
 * fully visible card. Lifecycle callbacks are forwarded to the embedded map view, and the list's
 * height is reported to the hosting activity whenever the view tree scrolls.
 */
package com.fenleren.hotels.resultspage.map.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.view.components.SpeedyLinearLayoutManager
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentResultsPageMapBinding
import com.fenleren.hotels.resultspage.SearchResultsPageActivity
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsPageViewModel
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.PoiMapViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class ResultsPageMapFragment : Fragment(R.layout.fragment_results_page_map) {
    private val binding by viewBinding(FragmentResultsPageMapBinding::bind)
    /**
     * Scoped to the activity, so this fragment shares one view model instance with the activity's
     * other screens; the activity itself is passed to Koin as a parameter.
     */
    internal val viewModel: SearchResultsPageViewModel by activityViewModel {
        parametersOf(requireActivity())
    }
    /**
     * Lazy, so the view model callbacks are bound on first use, whether that is the map-ready
     * callback, a scroll or onResume.
     */
    internal val currentRegionAdapter by lazy {
        ResultsPageMapAdapter(
            viewModel::openRoomDisplayForRate,
            viewModel::openCheckAvailabilityAppropiateCalendar,
            viewModel::onSpecialHotelStatusClicked,
            viewModel::openPriceCalendar,
            viewModel::openExternalBooking,
        )
    }

    /**
     * Null when the recycler has no adapter yet or holds one that is not a SearchResultMapAdapter;
     * selectHotel then does nothing.
     */
    private val currentAdapter: SearchResultMapAdapter?
        get() = binding.resultsPageMapRecyclerView.adapter as? SearchResultMapAdapter

    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Observers are attached only once the map is ready
            resultsPageMapFragment.create(savedInstanceState, viewModel.getMapProvider()) {
                resultsPageMapRecyclerView.adapter = currentRegionAdapter
                viewModel.adapterState.observe(viewLifecycleOwner) {
                    currentRegionAdapter.isTaxIncludedRegion = it.taxIncludedRegion
                }
                // Each emission replaces the card items and adds markers built from the same list,
                // so cards and markers come from the same hotels in the same order; the marker
                // click listener is set again on every emission.
                viewModel.filteredHotels.observe(viewLifecycleOwner) { (_, results) ->
                    currentRegionAdapter.items = results
                    resultsPageMapFragment.addMarkers(results.map { PoiMapViewModel(it) })
                    resultsPageMapFragment.setOnMarkerClickListener {
                        selectHotel(it)
                    }
                }
                viewModel.searchPreferences.observe(viewLifecycleOwner) {
                    currentRegionAdapter.flexibleDates = it.flexibleDates
                    currentRegionAdapter.checkinDate = it.checkInDate
                }
            }
        }

        // Runs straight away rather than inside the map-ready callback, so the layout manager and
        // scroll listeners are in place before the adapter is attached.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        with(binding) {
            resultsPageMapRecyclerView.layoutManager =
                SpeedyLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            resultsPageMapRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    zoomToFirstVisibleItem()
                }
            })
            // This fires for a scroll anywhere in the view tree, not only in this list. It is kept
            // in a field so onDestroyView can remove it.
            val listener = ViewTreeObserver.OnScrollChangedListener {
                (activity as? SearchResultsPageActivity)?.mapRecyclerHeight = resultsPageMapRecyclerView.height.toFloat()
            }
            scrollChangedListener = listener
            resultsPageMapRecyclerView.viewTreeObserver.addOnScrollChangedListener(listener)
        }
    }

    private fun zoomToFirstVisibleItem() {
        val recyclerLayoutManager =
            binding.resultsPageMapRecyclerView.layoutManager as? LinearLayoutManager
        // The index is -1 when no card is fully visible (for example, two cards each half shown)
        // or when the layout manager is not linear; in that case the map does not zoom.
        val firstVisibleItemIndex = recyclerLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
        if (currentRegionAdapter.items.isNotEmpty() && firstVisibleItemIndex > -1) {
            binding.resultsPageMapFragment
                .zoomIn(currentRegionAdapter.items[firstVisibleItemIndex].hotel.coordinates)
        }
    }
    override fun onResume() {
        super.onResume()
        binding.resultsPageMapFragment.onResume()
        // Scroll events do not arrive while the fragment is paused, so this re-centres the map on
        // the card in view after it resumes.
        zoomToFirstVisibleItem()
    }

    override fun onPause() {
        super.onPause()
        binding.resultsPageMapFragment.onPause()
    }

    override fun onDestroyView() {
        // The observer is checked first because removing a listener from a ViewTreeObserver that
        // is no longer alive throws IllegalStateException.
        scrollChangedListener?.let { listener ->
            view?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(listener)
        }
        scrollChangedListener = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwarded so the map view can restore its state from the bundle later passed to create
        // in onViewCreated.
        binding.resultsPageMapFragment.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.resultsPageMapFragment.onLowMemory()
    }

    /**
     * Scrolls only when getPosition returns a non-null position, but the selection update still
     * runs whenever the adapter cast succeeds.
     */
    internal fun selectHotel(hotelCode: String) {
        currentAdapter?.getPosition(hotelCode)?.let {
            binding.resultsPageMapRecyclerView.smoothScrollToPosition(it)
        }
        currentAdapter?.updateItemSelected(hotelCode)
    }

    companion object {
        fun newInstance(): ResultsPageMapFragment {
            return ResultsPageMapFragment()
        }
    }
}
