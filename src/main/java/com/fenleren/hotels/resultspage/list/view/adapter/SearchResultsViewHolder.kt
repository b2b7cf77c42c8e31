/*
 * Binds one hotel card in the search results list. A sealed set of view holders shares one card
 * layout and differs only in which extra section each one reveals. A caller builds the matching
 * subclass for a row, then calls bind with the row's ResultViewModel and the list-wide
 * SearchResultsAdapterModel. The base bind fills the image carousel, the hotel details block and
 * the deal-of-the-day banner. Each subclass then fills its own section and wires its click to a
 * callback it received at construction, so the taps wired here only hand the bound item or image
 * back to the caller.
 */
package com.fenleren.hotels.resultspage.list.view.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DealOfTheDay
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.gone
import com.fenleren.hotels.common.extensions.visible
import com.fenleren.hotels.databinding.SearchResultsCardItemBinding
import com.fenleren.hotels.dealOfTheDay.presentation.DealOfTheDaySearchComponent
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsAdapterModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.resultspage.views.SearchResultsSeeAllRatesView

import org.threeten.bp.LocalDate

/**
 * Each subclass is one card variant. It calls the base bind first for the shared parts (carousel,
 * hotel details, deal of the day), then reveals its own section. Subclasses mostly make their
 * sections visible and hide them here only where a variant needs it.
 */
sealed class SearchResultsViewHolder(
    itemView: View,
    private val onOpenHotelDetails: (ResultViewModel) -> Unit,
    private val openVirtualTour: (ExternalImage) -> Unit,
    private val onOpenFullGallery: (ResultViewModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Built once per holder and reused for every later bind, so card views keep whatever state an
     * earlier item left unless a bind sets them again.
     */
    private val binding = SearchResultsCardItemBinding.bind(itemView)

    /**
     * Subclass overrides call this first, so their section updates land after the shared parts are
     * set. The lambdas created here capture the current item, so each rebind replaces them with
     * ones for the new item.
     */
    open fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
        // The brand icon id is looked up from the brand name plus the two fixed strings. A
        // virtual-tour tap forwards the tapped image, while a full-screen tap forwards the whole
        // item rather than an image.
        binding.searchResultsCardItemCarousel.setupWithPlaceHolder(
            images = item.hotel.displayGallery,
            coBrandImage = item.hotel.coBrand,
            brandImage = itemView.context.findIconResourceId(
                item.hotel.brand.name,
                "rhg_brand_",
                "_white"
            ),
            placeHolder = R.drawable.main_placeholder,
            showVirtualTour = true,
            openVirtualTour = {
                openVirtualTour(it)
            },
            openFullScreenGallery = {
                onOpenFullGallery(item)
            }
        )
        binding.searchResultsCardItemHotelDetails.render(item, data)
        // The listener is replaced on every bind, so a recycled card opens the details of the item
        // it shows now, not the one it showed before.
        binding.searchResultsCardItemHotelDetails.setOnClickListener {
            onOpenHotelDetails(item)
        }
        // Called on every bind, including when the item has no deal, so a null deal clears any
        // banner left from a previous item.
        dealOfTheDay(item.dealOfTheDay)
    }

    /**
     * Callable on its own as well as from bind. A non-null deal shows the foreground and a
     * countdown built from its end date. Null hides the foreground and sets empty content, so a
     * recycled card keeps no countdown from an earlier item.
     */
    fun dealOfTheDay(day: DealOfTheDay?) {
        if (day != null) {
            binding.searchResultsCardDealOfTheDayForeground.visible()
            binding.searchResultsCardDealofTheDayTimer.setContent {
                DealOfTheDaySearchComponent(
                    endDate = day.endDate
                )
            }
        } else {
            binding.searchResultsCardDealOfTheDayForeground.gone()
            binding.searchResultsCardDealofTheDayTimer.setContent { }
        }
    }

    /**
     * Card variant that adds only the loading section on top of the shared parts.
     */
    class Loading(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery
    ) {
        /**
         * The base binding is private, so each subclass binds its own SearchResultsCardItemBinding
         * to the same itemView. Both bindings reach the same child views, so changes made through
         * either one appear on this one card.
         */
        private val binding = SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            binding.searchResultsCardItemLoading.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the opening label without any date check, unlike Future. It also shows a
     * check-availability section, and a tap there passes the item to onCheckAvailability.
     */
    class PreBooking(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        private val onCheckAvailability: (ResultViewModel) -> Unit,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery
    ) {
        private val binding = SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            // The label text is built from the item with the context's label manager, and it is
            // set before the label is made visible.
            binding.searchResultsCardItemHotelDetails.binding.searchResultsCardOpeningSoon.text =
                item.getFormattedOpeningLabel(itemView.context.getLabelManager())
            binding.searchResultsCardItemHotelDetails.binding.searchResultsCardOpeningSoon.visibility =
                View.VISIBLE
            // The section is made visible and then rendered from the item. Its listener is
            // replaced on each bind, so the tap reports the current item.
            binding.searchResultsCardItemCheckAvailability.visibility = View.VISIBLE
            binding.searchResultsCardItemCheckAvailability.render(item)
            binding.searchResultsCardItemCheckAvailability.setOnClickListener {
                onCheckAvailability(item)
            }
        }
    }

    /**
     * checkInDate is a function, not a stored date, so each bind reads the check-in date current
     * at that moment. A date changed after the holder was built is picked up on the next bind.
     */
    class Future(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        val checkInDate: () -> LocalDate,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery,
    ) {
        private val binding = SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            binding.searchResultsCardItemHotelDetails.binding.searchResultsCardOpeningSoon.text =
                item.getFormattedOpeningLabel(itemView.context.getLabelManager())
            // The opening label shows only for fixed dates when the hotel is closed by the
            // adapter's current check-in date. With flexible dates it is always hidden.
            binding.searchResultsCardItemHotelDetails.binding.searchResultsCardOpeningSoon
                .visibility =
                if (!data.flexibleDates && item.isClosedBy(checkInDate())) View.VISIBLE else View.GONE

            // This variant reveals no rate or availability section and hides the hotel details
            // divider.
            binding.searchResultsCardItemHotelDetailsDivider.visibility = View.GONE
        }
    }

    /**
     * Reveals the rate section, renders it from both the item and the adapter model, and reports
     * taps on it through onRateSelected.
     */
    class Price(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        private val onRateSelected: (ResultViewModel) -> Unit,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery
    ) {

        private val binding = SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            binding.searchResultsCardItemRate.visibility = View.VISIBLE
            binding.searchResultsCardItemRate.render(item, data)
            binding.searchResultsCardItemRate.setOnClickListener {
                onRateSelected(item)
            }
        }
    }

    /**
     * Reveals the price calendar entry without rendering any item data into it. Only its click
     * listener captures the item, which it hands to openPriceCalendar.
     */
    class FlexibleDates(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        private val openPriceCalendar: (ResultViewModel) -> Unit,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery
    ) {
        private val binding = SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            binding.searchResultsCardItemCheckPriceCalendar.visibility = View.VISIBLE
            binding.searchResultsCardItemCheckPriceCalendar.setOnClickListener {
                openPriceCalendar(item)
            }
        }
    }

    class RateNotOffered(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        private val onSeeAllRates: (ResultViewModel) -> Unit,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery
    ) {
        private val binding = SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            // The see-all-rates section is rendered in its RATE_NOT_OFFERED form before it is
            // shown. A tap passes the item to onSeeAllRates.
            binding.searchResultsCardItemSeeAllRates.render(SearchResultsSeeAllRatesView.SeeAllRatesViewType.RATE_NOT_OFFERED)
            binding.searchResultsCardItemSeeAllRates.visibility = View.VISIBLE
            binding.searchResultsCardItemSeeAllRates.setOnClickListener {
                onSeeAllRates(item)
            }
        }
    }

    /**
     * Takes two callbacks, because the card can offer both a check-availability action and a
     * see-all-rates action.
     */
    class CheckAvailability(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        private val onCheckAvailability: (ResultViewModel) -> Unit,
        private val onSeeAllRates: (ResultViewModel) -> Unit,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery
    ) {
        private val binding: SearchResultsCardItemBinding =
            SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            // For any search type id other than "lowest", the availability section gets the
            // standard render, with the divider and a see-all-rates section in its
            // NO_ROOM_AVAILABLE form. For "lowest" it uses renderForLowest instead.
            if (item.searchType.id != "lowest") {
                binding.searchResultsCardItemCheckAvailability.render(item)
                binding.searchResultsCardItemCheckAvailabilityDivider.visibility = View.VISIBLE
                binding.searchResultsCardItemSeeAllRates.render(
                    SearchResultsSeeAllRatesView.SeeAllRatesViewType.NO_ROOM_AVAILABLE
                )
                binding.searchResultsCardItemSeeAllRates.visibility = View.VISIBLE
                binding.searchResultsCardItemSeeAllRates.setOnClickListener {
                    onSeeAllRates(item)
                }
            } else {
                // Both branches set the divider and see-all-rates visibility, so a recycled card
                // that moves between search types shows only the parts for its current type.
                binding.searchResultsCardItemCheckAvailability.renderForLowest(item)
                binding.searchResultsCardItemCheckAvailabilityDivider.visibility = View.GONE
                binding.searchResultsCardItemSeeAllRates.visibility = View.GONE
            }
            // Shown and wired after either branch, so the availability tap goes to
            // onCheckAvailability whatever the search type.
            binding.searchResultsCardItemCheckAvailability.visibility = View.VISIBLE
            binding.searchResultsCardItemCheckAvailability.setOnClickListener {
                onCheckAvailability(item)
            }
        }
    }

    /**
     * Reveals the external booking section. No listener is set here.
     */
    class ExternalBooking(
        itemView: View,
        onOpenHotelDetails: (ResultViewModel) -> Unit,
        private val onExternalBooking: (ResultViewModel) -> Unit,
        openVirtualTour: (ExternalImage) -> Unit,
        onOpenFullGallery: (ResultViewModel) -> Unit
    ) : SearchResultsViewHolder(
        itemView,
        onOpenHotelDetails,
        openVirtualTour,
        onOpenFullGallery
    ) {
        private val binding: SearchResultsCardItemBinding =
            SearchResultsCardItemBinding.bind(itemView)

        override fun bind(item: ResultViewModel, data: SearchResultsAdapterModel) {
            super.bind(item, data)
            binding.searchResultsCardItemExternalBooking.visibility = View.VISIBLE
            // The callback is handed to the section's render together with the item, instead of
            // being set as a click listener in this holder.
            binding.searchResultsCardItemExternalBooking.render(item, onExternalBooking)
        }
    }
}
