/*
 * Fills one hotel card in the search results from a ResultViewModel and the shared
 * SearchResultsAdapterModel: name, distance, a single badge, a digital-key icon and a rating
 * image. The binding is created on first access, and that first access also saves the badge view's
 * text as declared in the layout. Each render call sets every visibility it touches, so a recycled
 * view does not keep state from the previous hotel.
 */
package com.fenleren.hotels.resultspage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageTripadvisorUrl
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.databinding.SearchResultsCardHotelDetailsBinding
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsAdapterModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import org.threeten.bp.LocalDateTime

class SearchResultsHotelDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The first read inflates the layout and attaches it to this view. NONE skips locking, so
     * reads must stay on one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsCardHotelDetailsBinding.inflate(LayoutInflater.from(context), this, true)
            .also { newlyRenovatedLabel = it.searchResultsCardNewlyRenovated.text }
    }

    private var newlyRenovatedLabel: CharSequence? = null

    fun render(item: ResultViewModel, data: SearchResultsAdapterModel) {
        binding.searchResultsCardHotelName.text = item.hotel.name
        // INVISIBLE keeps the label's space in the layout, while GONE would remove it.
        binding.searchResultsCardHotelDistance.visibility = if (data.hideDistanceLabel) {
            INVISIBLE
        } else {
            VISIBLE
        }
        binding.searchResultsCardHotelDistance.text = item.parseDistanceLabel(
            data.distanceUnit,
            data.destinationType,
            data.destinationName,
            context.labelManager
        )
        // Badge order: a renovation range that includes the current time wins; otherwise a
        // suspended or closed status shows its name; otherwise the badge is GONE. A null
        // newlyRenovated or range fails the == true check.
        if (item.hotel.newlyRenovated?.asRange()?.contains(LocalDateTime.now()) == true) {
            binding.searchResultsCardNewlyRenovated.text = newlyRenovatedLabel
            binding.searchResultsCardNewlyRenovated.visibility = VISIBLE
        } else {
            if (item.hotel.hotelStatus?.code == HotelStatusCode.RESERVATIONS_SUSPENDED || item.hotel.hotelStatus?.code == HotelStatusCode.TEMPORARILY_CLOSED) {
                binding.searchResultsCardNewlyRenovated.text = item.hotel.hotelStatus?.name

                binding.searchResultsCardNewlyRenovated.visibility = VISIBLE
            } else {
                binding.searchResultsCardNewlyRenovated.visibility = GONE
            }
        }
        binding.searchResultsCardHotelDigitalKey.visibility =
            if (item.hotel.digitalKeyAvailable) VISIBLE else GONE
        // This if-expression loads the image and sets the description as side effects, then
        // returns the visibility. For example, a rating of 4 becomes "4.0" in both the URL and the
        // description.
        binding.searchResultsCardTripAdvisorRating.visibility = if (item.bubbleRating != null) {
            binding.searchResultsCardTripAdvisorRating.loadMedia(
                item.bubbleRating.toDouble().toString().completeImageTripadvisorUrl()
            )
            binding.searchResultsCardTripAdvisorRating.contentDescription =
                context.labelManager.getLabel(
                    R.string.cdTripAdvisorRatingValue,
                    item.bubbleRating.toDouble().toString()
                )
            VISIBLE
        } else {
            GONE
        }
    }
}
