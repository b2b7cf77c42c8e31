/*
 * Shows hotel search results as cards in a RecyclerView on the map screen, with one card per
 * ResultViewModel in items. Each bind first resets every status view on the card, then picks one
 * display case in a fixed priority order: external, future, pre-booking, flexible dates, priced or
 * not available. Each case sets the views it needs and its own card click callback from the
 * constructor. The holders are inner classes, so they read the adapter's flexibleDates,
 * checkinDate, isTaxIncludedRegion and selected code while binding.
 */
package com.fenleren.hotels.resultspage.map.presentation

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.formatPointsAndCash
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.domain.toViewModel
import com.fenleren.hotels.common.extensions.addFlag
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ItemResultPagePoiBinding
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import java.util.Locale
import kotlin.properties.Delegates.observable
import org.threeten.bp.LocalDate

class ResultsPageMapAdapter(
    private val cardClicked: (ResultViewModel) -> Unit,
    private val checkAvailability: (ResultViewModel) -> Unit,
    private val specialStatusHotelClicked: (ResultViewModel) -> Unit,
    private val onFlexibleDatesClicked: (ResultViewModel) -> Unit,
    private val onExternalHotelClicked: (ResultViewModel) -> Unit,
) : RecyclerView.Adapter<ResultsPageMapAdapter.PoiHolder>(),
    SearchResultMapAdapter {

    /**
     * The whole list is rebound only when the value really changes, because this flag changes both
     * the pre-booking check and the flexible-dates case in render.
     */
    var flexibleDates by observable(false) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    /**
     * Starts as the date the adapter was built. render uses it for the pre-booking check only
     * while flexibleDates is false.
     */
    var checkinDate: LocalDate by observable(LocalDate.now()) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }

    /**
     * Read only when a cash price is bound. Setting it does not notify, so it affects cards only
     * at their next bind, for example after items is assigned.
     */
    var isTaxIncludedRegion = false
    /**
     * Any assignment rebinds every card, even when the new list equals the old one.
     */
    var items: List<ResultViewModel> by observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Compared with each hotel's code in render to decide which card shows the selection divider.
     */
    private var codeSelected = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PoiHolder(parent.inflate(R.layout.item_result_page_poi))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PoiHolder, position: Int) {
        holder.render(items[position])
    }

    /**
     * A full rebind is needed because two cards change: the old selection loses its divider and
     * the new one gains it.
     */
    override fun updateItemSelected(
        codeSelected: String
    ) {
        this.codeSelected = codeSelected
        notifyDataSetChanged()
    }

    /**
     * Uses indexOfFirst, so it returns the first match when codes repeat, or -1 when no hotel has
     * this code.
     */
    override fun getPosition(
        hotelCode: String
    ): Int {
        return items.indexOfFirst {
            it.hotel.code == hotelCode
        }
    }

    inner class PoiHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemResultPagePoiBinding.bind(itemView)

        private val poiCardView = binding.resultsPageMapCardView
        private val poiSelectedView = binding.dividerSelectedView
        private val poiBrandView = binding.brandImageView
        /**
         * Read once from the inflated layout, so a FIT_CENTER set for one hotel can be undone when
         * this holder is reused for another.
         */
        private val defaultBrandScaleType = poiBrandView.scaleType
        private val poiPhotoView = binding.resultsPageMapPhotoImageView
        private val poiNameView = binding.resultsPageMapNameTextView

        private val priceContainer = binding.priceContainer
        private val poiPriceAmountView = binding.priceAmountTextView

        private val checkAvailabilityTextView = binding.searchResultsFutureExploreHotelButton

        private val comingSoonTextView = binding.exploreTheHotelTextView
        private val expectedOnTextView = binding.expectedOnTextView

        private val externalHotelView = binding.searchResultsExternalHotelView
        private val wrapperArrow = binding.wrapperArrow

        fun render(item: ResultViewModel) {
            val photoUrl = completeImageUrl(url = item.hotel.image.displayUrl)
            poiPhotoView.loadMedia(
                photoUrl,
                R.drawable.place_holder_error, R.drawable.place_holder_error
            )

            poiNameView.text = item.hotel.name

            // Looks up a local drawable from the brand name, wrapped in a fixed prefix and suffix.
            val brandIcon = itemView.context.findIconResourceId(
                item.hotel.brand.name,
                "rhg_brand_",
                "_white"
            )

            // With a co-brand, the remote image is loaded and the brand drawable serves as both
            // its placeholder and its error image. Without one, the drawable is shown directly.
            item.hotel.coBrand?.let {
                poiBrandView.loadMedia(
                    it.url,
                    brandIcon,
                    brandIcon
                )
            } ?: poiBrandView.setImageResource(brandIcon)

            // Both branches set the scale type, because a recycled holder may still carry the
            // value from its last hotel.
            if (item.hotel.brand == BrandType.RADISSON && item.hotel.coBrand == null) {
                poiBrandView.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                poiBrandView.scaleType = defaultBrandScaleType
            }

            // The divider is made invisible rather than gone, so the card keeps the same layout
            // whether it is selected or not.
            poiSelectedView.isInvisible = codeSelected != item.hotel.code

            // Holders are recycled, so every status view goes back to its default here. Each show
            // function then turns on only what its case needs.
            comingSoonTextView.isInvisible = true
            expectedOnTextView.isInvisible = true
            priceContainer.isInvisible = true
            checkAvailabilityTextView.isInvisible = true
            wrapperArrow.isVisible = true
            externalHotelView.isGone = true
            binding.searchResultsFlexibleDates.isGone = true

            // The first matching branch wins. A hotel that is both external and future shows only
            // the external view.
            when {
                item.isExternalHotel -> showExternalHotelLabels(item)
                item.isFutureHotel -> showFutureHotelLabels(item)
                // With flexible dates on, pre-booking is checked against today rather than the
                // chosen check-in date.
                item.isPreBooking(if (flexibleDates) LocalDate.now() else checkinDate) ->
                    showPreBookingLabels(item)
                flexibleDates -> showFlexibleDates(item)
                item.selectedPaymentMethodAvailable -> showPaymentAvailable(item)
                else ->
                    showNotAvailable(item)
            }
        }

        /**
         * This is the fallback case. It shows the check-availability button and sends card taps to
         * checkAvailability.
         */
        private fun showNotAvailable(item: ResultViewModel) {
            priceContainer.isInvisible = true
            checkAvailabilityTextView.isVisible = true

            poiCardView.setOnClickListenerCustom {
                checkAvailability(item)
            }
        }

        /**
         * Card taps go to cardClicked. The price shown depends on the payment method and on which
         * rates the hotel has.
         */
        private fun showPaymentAvailable(item: ResultViewModel) {
            priceContainer.isVisible = true

            checkAvailabilityTextView.isInvisible = true

            poiCardView.setOnClickListenerCustom {
                cardClicked(item)
            }

            when {
                // Cash wins only when cash is the chosen payment method and the hotel has cash.
                // Otherwise points come next, then cash and points. The chosen branch needs its
                // minimum rate to be present, because the !! throws when it is null. The tax flag
                // is passed to toViewModel negated.
                item.paymentMethod.isCash && item.hasCash ->
                    renderCash(
                        item.minimumPrice?.minimumCashRate?.toViewModel(
                            !isTaxIncludedRegion
                        )!!
                    )
                item.hasPointsRate ->
                    renderPoints(item.minimumPrice?.minimumPointsRate?.toViewModel()!!)
                item.hasCashAndPointsRate ->
                    renderCashAndPoints(item.minimumPrice?.minimumCashAndPointsRate?.toViewModel()!!)
            }
        }

        /**
         * Formats the amount with the price's own format method.
         */
        private fun renderCash(rate: RateViewModel) {
            val price = rate.price.format()
            renderPrice(rate, price)
        }

        private fun renderPoints(rate: RateViewModel) {
            val price = itemView.context.formatPoints(rate.price)
            renderPrice(rate, price)
        }

        /**
         * Joins the points and cash parts with a plus sign.
         */
        private fun renderCashAndPoints(rate: RateViewModel) {
            val price = itemView.context.formatPointsAndCash(
                rate.price,
                " + "
            )
            renderPrice(rate, price)
        }

        /**
         * The app-only badge is set on every price render, so a reused card never keeps a badge
         * from a different hotel.
         */
        private fun renderPrice(rate: RateViewModel, price: String) {
            binding.searchResultsMapCardRateAppOnlyRate.apply {
                isVisible = rate.appOnlyRate
            }
            poiPriceAmountView.text = price
        }

        /**
         * Underlines the flexible-dates label. This case uses the plain setOnClickListener, not
         * setOnClickListenerCustom.
         */
        private fun showFlexibleDates(item: ResultViewModel) {
            binding.searchResultsFlexibleDates.apply {
                paintFlags = paintFlags.addFlag(Paint.UNDERLINE_TEXT_FLAG)
                isVisible = true
            }

            poiCardView.setOnClickListener {
                onFlexibleDatesClicked(item)
            }
        }

        /**
         * Shows the expected-on label and the check-availability button and hides the price. Card
         * taps go to specialStatusHotelClicked.
         */
        private fun showPreBookingLabels(poi: ResultViewModel) {
            showExpectedOnLabel(poi)
            setListenerSpecialHotelStatus(poi)

            checkAvailabilityTextView.isVisible = true
            priceContainer.isInvisible = true
        }

        /**
         * Sets the Compose content again on every bind of an external hotel. Card taps go to
         * onExternalHotelClicked.
         */
        private fun showExternalHotelLabels(item: ResultViewModel) {
            externalHotelView.apply {
                isVisible = true
                setThemedContent {
                    ResultPageExternalHotelView()
                }
            }
            poiCardView.setOnClickListener {
                onExternalHotelClicked(item)
            }
        }

        /**
         * Shares the expected-on label and click target with pre-booking, but shows the
         * coming-soon label and hides the arrow instead.
         */
        private fun showFutureHotelLabels(poi: ResultViewModel) {
            showExpectedOnLabel(poi)
            setListenerSpecialHotelStatus(poi)

            comingSoonTextView.isVisible = true
            wrapperArrow.isInvisible = true
        }

        private fun setListenerSpecialHotelStatus(item: ResultViewModel) {
            poiCardView.setOnClickListenerCustom {
                specialStatusHotelClicked(item)
            }
        }

        /**
         * The title is null when the hotel has no upcoming entry or no date. Otherwise the date is
         * formatted as year-month-day and passed into the srExpectedOn label.
         */
        private fun showExpectedOnLabel(item: ResultViewModel) {
            expectedOnTextView.isVisible = true
            val mappedTitle = item.hotel.upcoming?.date?.run {
                val labelManager = itemView.context.getLabelManager()
                val formatDate = formatPattern("yyyy-MM-dd")
                labelManager.getLabel(R.string.srExpectedOn, formatDate)
            }

            // Gives "<STATUS> - <label>", or just "<STATUS>" with no date, uppercased in the
            // default locale. A null hotelStatus leaves the status part empty.
            expectedOnTextView.text = "${item.hotel.hotelStatus?.name.orEmpty()}${
                if (mappedTitle != null) {
                    " - $mappedTitle"
                } else {
                    ""
                }
            }".uppercase(Locale.getDefault())
        }
    }
}
