/*
 * Feeds a RecyclerView of guest reviews. Each ReviewViewModel in items becomes a review row, and a
 * String entry becomes a trailing loading-spinner footer. Callers add the footer with addFooter
 * while more reviews are being fetched and remove it with removeFooter afterwards. Binding the
 * footer calls isReload, which is how the next page gets requested. Review rows show the avatar,
 * rating image, date, title and a two-line collapsible description, plus an optional hotel
 * response section.
 */
package com.fenleren.hotels.reviews.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageTripadvisorIndividualUrl
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.getSpinnerImagePath
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.coolGreyTwo
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ItemIndividualGuestReviewBinding
import com.fenleren.hotels.databinding.ItemLoadSpinnerBinding
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewViewModel
import kotlin.properties.Delegates

class IndividualGuestReviewAdapter(
    itemList: MutableList<Any>,
    val isReload: (position: Int) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigning the whole list refreshes every row, but mutating it in place sends no
     * notification. That is why addFooter and removeFooter send their own insert and remove
     * notifications.
     */
    var items: MutableList<Any> by Delegates.observable(itemList) { _, _, _ -> notifyDataSetChanged() }

    /**
     * The view type is decided by the element's runtime class: any String, such as FOOTER, is a
     * footer, and everything else is treated as a review.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is String -> TYPE_FOOTER
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_ITEM) {
            ItemViewHolder(
                ItemIndividualGuestReviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            FooterViewHolder(
                ItemLoadSpinnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IndividualGuestReviewAdapter.ItemViewHolder) {
            // The cast relies on every non-String item being a ReviewViewModel; any other type
            // throws ClassCastException here.
            holder.bind(items[position] as ReviewViewModel)
        } else if (holder is IndividualGuestReviewAdapter.FooterViewHolder) {
            holder.bind()
        }
    }

    inner class ItemViewHolder(private val binding: ItemIndividualGuestReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(review: ReviewViewModel) {
            with(binding) {
                guestAvatarImageView.loadMedia(
                    completeImageUrl(path = review.travelerAvatar),
                    R.drawable.ic_guest_review,
                    R.drawable.ic_guest_review,
                    true
                )

                reviewTripAdvisorImageView.loadMedia(
                    completeImageTripadvisorIndividualUrl(review.tripAdvisorRating.toString())
                )

                dateTextView.setText(review.publicationDate)
                titleGuestReview.setText(review.reviewTitle)
                detailTextContainer.apply {
                    visibility = View.VISIBLE
                    setThemedContent {
                        CollapsibleTextExpanding(
                            state = CollapsibleItemsState(
                                items = listOf(
                                    CollapsibleItem(
                                        text = review.description
                                    )
                                )
                            ),
                            backgroundColor = RadissonHotelTheme.colors.white,
                            textStyle = RadissonHotelTheme.typography.body2.coolGreyTwo,
                            maxLines = 2
                        )
                    }
                }
                // The section is hidden first because holders are recycled. Without this reset, a
                // review that has no hotel response would keep showing the previous review's
                // response section.
                hotelResponseContainer.visibility = View.GONE
                review.hotelResponse?.let { hotelResponse ->
                    hotelResponseContainer.visibility = View.VISIBLE
                    titleHotelResponseTextView.setText(hotelResponse.author)
                    dateHotelResponseTextView.setText(hotelResponse.publicationDate)
                    detailHotelComposeContainer.apply {
                        visibility = View.VISIBLE
                        setThemedContent {
                            CollapsibleTextExpanding(
                                state = CollapsibleItemsState(
                                    items = listOf(
                                        CollapsibleItem(
                                            text = hotelResponse.description
                                        )
                                    )
                                ),
                                backgroundColor = RadissonHotelTheme.colors.white,
                                textStyle = RadissonHotelTheme.typography.body2.coolGreyTwo,
                                maxLines = 2
                            )
                        }
                    }
                }
            }
        }
    }

    inner class FooterViewHolder(private val binding: ItemLoadSpinnerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.spinnerImageView.loadMedia(getSpinnerImagePath(itemView.context))
            // Binding the footer means the list has scrolled to its end, so isReload receives the
            // position of the last review, one before the footer. For example, with 10 reviews at
            // positions 0 to 9, the footer is at 10 and isReload gets 9.
            isReload(layoutPosition - 1)
        }
    }

    fun addFooter() {
        // The isLoading guard keeps at most one footer at the end, so repeated calls while a page
        // is loading add nothing.
        if (!isLoading()) {
            items.add(FOOTER)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeFooter() {
        // The last item is removed only when it is a String, so calling this when no footer is
        // present leaves the reviews untouched.
        if (isLoading()) {
            items.removeAt(items.size - 1)
            // after removal the footer's former position equals the new size
            notifyItemRemoved(items.size)
        }
    }

    /**
     * last() throws NoSuchElementException on an empty list, so addFooter and removeFooter need at
     * least one item to be present.
     */
    fun isLoading() = items.last() is String
}
