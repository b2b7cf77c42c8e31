/*
 * Turns a list of hotel results into search-result cards and picks one of eight holder kinds for
 * each row. `getType` decides a row's kind from the row's flags, `data.pricesAreReady`,
 * `flexibleDates` and `checkInDate`. `getItemViewType` passes that kind on as an enum ordinal, and
 * `onCreateViewHolder` turns the ordinal back into the kind to build the holder. Every holder
 * inflates the same card layout and differs only in the callbacks it is given. Changing
 * `flexibleDates` or `checkInDate` can change the kind of rows already shown, so those setters
 * rebind the whole list.
 */
package com.fenleren.hotels.resultspage.list.view.adapter

import android.view.ViewGroup
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.view.adapter.ListViewAdapter
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsAdapterModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.CheckAvailability
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.ExternalBooking
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.FlexibleDates
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.Future
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.Loading
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.PreBooking
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.Price
import com.fenleren.hotels.resultspage.list.view.adapter.SearchResultsViewHolder.RateNotOffered
import kotlin.properties.Delegates
import org.threeten.bp.LocalDate

class SearchResultsListAdapter(
    private val onOpenHotelDetails: (ResultViewModel) -> Unit,
    private val onOpenPriceCalendar: (ResultViewModel) -> Unit,
    private val onCheckAvailability: (ResultViewModel) -> Unit,
    private val onSeeAllRates: (ResultViewModel) -> Unit,
    private val onRateSelected: (ResultViewModel) -> Unit,
    private val onExternalBooking: (ResultViewModel) -> Unit,
    private val onVirtualTour: (ExternalImage) -> Unit,
    private val onOpenFullGallery: (ResultViewModel) -> Unit
) : ListViewAdapter<ResultViewModel, SearchResultsViewHolder>() {

    /**
     * Each assignment submits the new hotel list, even if it is equal to the old one. The whole
     * model is also handed to every bind, and its `pricesAreReady` flag feeds `getType`.
     */
    var data: SearchResultsAdapterModel by Delegates.observable(SearchResultsAdapterModel()) { _, _, new ->
        submitList(new.hotels)
    }

    /**
     * Row kinds depend on this flag, so a real change rebinds every row. Setting the same value
     * again does nothing.
     */
    var flexibleDates: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    /**
     * Defaults to the date when the adapter was built. `getType` compares against it for the
     * pre-booking check, but only when dates are not flexible.
     */
    var checkInDate: LocalDate by Delegates.observable(LocalDate.now()) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    /**
     * The returned int only has meaning inside this adapter: `onCreateViewHolder` maps it back
     * through `ResultType.entries`.
     */
    override fun getItemViewType(position: Int) = getType(getItem(position)).ordinal

    /**
     * All eight kinds inflate the same card. The hotel-details, virtual-tour and full-gallery
     * callbacks go to every kind; the remaining callbacks decide what a card's actions do.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultsViewHolder = parent
        .inflate(R.layout.search_results_card_item).let { view ->
            when (ResultType.entries[viewType]) {
                // Loading cards get no rate or booking callback while prices are still pending.
                ResultType.LOADING -> Loading(view, onOpenHotelDetails, onVirtualTour, onOpenFullGallery)

                // The Future holder reads checkInDate as it stands at each bind.
                ResultType.FUTURE -> Future(
                    view,
                    onOpenHotelDetails,
                    { checkInDate },
                    onVirtualTour,
                    onOpenFullGallery
                )

                ResultType.PRE_BOOKING -> PreBooking(
                    view,
                    onOpenHotelDetails,
                    onCheckAvailability,
                    onVirtualTour,
                    onOpenFullGallery
                )

                ResultType.WITH_PRICE -> Price(
                    view,
                    onOpenHotelDetails,
                    onRateSelected,
                    onVirtualTour,
                    onOpenFullGallery
                )

                ResultType.CHECK_AVAILABILITY -> CheckAvailability(
                    view,
                    onOpenHotelDetails,
                    onCheckAvailability,
                    onSeeAllRates,
                    onVirtualTour,
                    onOpenFullGallery
                )

                ResultType.RATE_NOT_OFFERED -> RateNotOffered(
                    view,
                    onOpenHotelDetails,
                    onSeeAllRates,
                    onVirtualTour,
                    onOpenFullGallery
                )

                ResultType.FLEXIBLE_DATES -> FlexibleDates(
                    view,
                    onOpenHotelDetails,
                    onOpenPriceCalendar,
                    onVirtualTour,
                    onOpenFullGallery
                )

                ResultType.EXTERNAL_BOOKING -> ExternalBooking(
                    view,
                    onOpenHotelDetails,
                    onExternalBooking,
                    onVirtualTour,
                    onOpenFullGallery
                )
            }
        }

    /**
     * Each holder gets its row and also the full adapter model, which is read fresh at every bind.
     */
    override fun onBindViewHolder(holder: SearchResultsViewHolder, position: Int) {
        holder.bind(getItem(position), data)
    }

    /**
     * Branch order sets precedence. With prices not ready and fixed dates, even an external hotel
     * becomes `LOADING`. With flexible dates on and prices not ready, a plain hotel that is not
     * pre-booking becomes `FLEXIBLE_DATES`.
     */
    private fun getType(viewModel: ResultViewModel) =
        when {
            !data.pricesAreReady && !flexibleDates -> ResultType.LOADING
            viewModel.isExternalHotel -> ResultType.EXTERNAL_BOOKING
            viewModel.isFutureHotel -> ResultType.FUTURE
            else -> {
                // With flexible dates there is no single check-in date, so pre-booking is judged
                // against today.
                val fromDate = if (flexibleDates) LocalDate.now() else checkInDate
                when {
                    // Pre-booking outranks flexible dates and any rate state.
                    viewModel.isPreBooking(fromDate) -> ResultType.PRE_BOOKING
                    flexibleDates -> ResultType.FLEXIBLE_DATES
                    // Only reached with fixed dates: an available rate wins, then "not offered",
                    // and anything else asks the user to check availability.
                    viewModel.rateIsAvailable -> ResultType.WITH_PRICE
                    viewModel.rateIsNotOffered -> ResultType.RATE_NOT_OFFERED
                    else -> ResultType.CHECK_AVAILABILITY
                }
            }
        }

    /**
     * Each constant's ordinal is used as the view type id, so both directions of the mapping
     * always use this one ordering.
     */
    private enum class ResultType {
        LOADING,
        FUTURE,
        PRE_BOOKING,
        WITH_PRICE,
        CHECK_AVAILABILITY,
        RATE_NOT_OFFERED,
        FLEXIBLE_DATES,
        EXTERNAL_BOOKING
    }
}
