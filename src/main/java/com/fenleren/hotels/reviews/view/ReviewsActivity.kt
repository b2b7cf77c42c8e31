/*
 * Shows a hotel's reviews page, filled in by the Koin-provided presenter through the ReviewsView
 * callbacks once onCreate binds it. User actions such as header links, photo clicks, spinner
 * choices and the last review shown are passed back to the presenter. Reviews are paged: scrolling
 * past the bottom while more reviews remain adds a footer to the adapter, and insertMoreReviews
 * removes it and appends the next batch. After finishLoading, the deepest scroll percentage
 * reached is tracked and reported to the presenter in onDestroy.
 */
package com.fenleren.hotels.reviews.view

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.completeImageTripadvisorUrl
import com.fenleren.hotels.common.extensions.addBottomPaddingFromView
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.databinding.ActivityReviewsBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.reviews.domain.model.HotelRanking
import com.fenleren.hotels.reviews.domain.model.RatingSort
import com.fenleren.hotels.reviews.domain.model.ReviewLanguage
import com.fenleren.hotels.reviews.domain.model.TravelerRating
import com.fenleren.hotels.reviews.domain.model.TravelerSubRating
import com.fenleren.hotels.reviews.domain.model.TravelerType
import com.fenleren.hotels.reviews.domain.model.TripAdvisorAward
import com.fenleren.hotels.reviews.presenter.ReviewsPresenter
import com.fenleren.hotels.reviews.presenter.ReviewsView
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewViewModel
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewsSummaryViewModel
import com.fenleren.hotels.reviews.view.adapter.FilterLanguageAdapter
import com.fenleren.hotels.reviews.view.adapter.IndividualGuestReviewAdapter
import com.fenleren.hotels.reviews.view.adapter.RatingSortAdapter
import com.fenleren.hotels.reviews.view.adapter.ReviewAwardAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReviewsActivity : BaseActivity(), ReviewsView {

    private var screenHeight = 0
    /**
     * Inflated lazily with no locking, because it is only read on the main thread; setContentView
     * in onCreate forces the first inflation.
     */
    private val binding: ActivityReviewsBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityReviewsBinding.inflate(layoutInflater) }
    /**
     * The presenter receives this activity twice plus the hotel code from the "extra_hotel_code"
     * intent extra; getStringExtra gives null when that extra is absent.
     */
    val presenter: ReviewsPresenter by viewModel { parametersOf(this, this, intent.getStringExtra("extra_hotel_code")) }

    /**
     * The highest scroll percentage seen so far; it only ever grows and is reported in onDestroy.
     */
    private var percentScrollViewed = 0
    /**
     * Assigned in displayReviews; reading it earlier, for example in insertMoreReviews, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: IndividualGuestReviewAdapter
    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews reads views and before the presenter is
        // bound, so that presenter callbacks find the views in place.
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
    }

    /**
     * Refreshed from the adapter on each scroll event, so it counts the footer too while one is
     * shown.
     */
    private var totalItemCount = 0
    private fun initViews() {
        initToolbar()
        binding.apply {
            // Adds bottom padding taken from the view of the fragment tagged "openCalendarPrice";
            // null is passed when no such fragment is attached.
            reviewNestedScrollView.addBottomPaddingFromView(supportFragmentManager.findFragmentByTag("openCalendarPrice")?.view)
        }
        // Cached here and passed into every scroll percentage calculation in finishLoading.
        screenHeight = getScreenHeight(this)
    }

    override fun displayHotelHeader(reviewsExtra: List<String>) {
        binding.hotelHeaderReviewsView.isVisible = true
        binding.hotelHeaderReviewsView.render(reviewsExtra) { link -> presenter.openDeepLinkOrWebView(link) }
    }

    override fun displayReviewSummary(reviewsSummaryViewModel: ReviewsSummaryViewModel) {
        binding.apply {
            // The bubble rating is turned into text and completed into a TripAdvisor image URL.
            ratingTripAdvisorImageView.loadMedia(completeImageTripadvisorUrl(reviewsSummaryViewModel.bubbleRating.toString()))
            countReviewsTextview.text = formatReviewsCount(reviewsSummaryViewModel.reviewCount)
            rankedReviewTextview.text = formatHotelRanking(reviewsSummaryViewModel.ranking)
        }
    }

    override fun displayReviewAwards(awards: List<TripAdvisorAward>) {
        binding.reviewsAwardRecyclerView.adapter = ReviewAwardAdapter(awards)
    }

    override fun displayTravelerRatings(travelerRatings: List<TravelerRating>) {
        binding.travelerRatingsView.render(travelerRatings)
    }

    override fun displayTravelerTypes(travelerTypes: List<TravelerType>) {
        binding.travelerTypeContainerView.render(travelerTypes)
    }

    override fun displayTravelerSubRatings(travelerSubRatings: List<TravelerSubRating>) {
        binding.travelerRatingSummaryContainerView.render(travelerSubRatings)
    }

    override fun displayTripAdvisorPhotos(images: List<ImageViewModel>) = with(binding) {
        reviewsHotelCarousel.setupWithViewModel(images) { presenter.onImageClicked(images, reviewsHotelCarousel.currentItem) }
    }

    private fun formatHotelRanking(hotelRanking: HotelRanking): SpannableStringBuilder {
        // The position, total and city fill the label's placeholders.
        val text = getLabelManager().getLabel(
            R.string.weRanked, hotelRanking.position.toString(), hotelRanking.total.toString(), hotelRanking.city
        )
        val formattedText = SpannableStringBuilder(text)
        // The span covers the text after the first occurrence of the total, e.g. "We ranked 3 of
        // 250 in Rome" is styled from just after "250" to the end. If setSpan throws, for example
        // when indexes are out of order, the failure is swallowed and the text comes back
        // unstyled.
        runCatching {
            formattedText.setSpan(
                TypefaceSpan("sans-serif"),
                formattedText.indexOf(hotelRanking.total.toString()) + hotelRanking.total.toString().length,
                formattedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return formattedText
    }

    private fun formatReviewsCount(count: Int): String {
        // The plural form is chosen by count.
        return getLabelManager().getPlurals(R.string.appWeBasedOnTravelerReviews1, count)
    }

    override fun displayReviews(totalReviews: Int, reviewViewModels: List<ReviewViewModel>) {
        // Each call builds a new adapter, replacing any earlier list and footer state.
        setupRecyclerViewGuestReviews(reviewViewModels)
        // Replaces any earlier listener, so only the latest totalReviews is compared.
        binding.reviewNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                totalItemCount = adapter.itemCount
                if (v != null) {
                    // Loads more only past the bottom threshold, when no load is pending and fewer
                    // items are shown than totalReviews. Example: content 3000, viewport 1000
                    // gives threshold 1999, so scrollY 2000 triggers.
                    if (getNestedScrollViewHeight(v) < scrollY && !adapter.isLoading() && totalReviews > totalItemCount) {
                        adapter.addFooter()
                        // Scrolls to the end so the newly added footer is on screen.
                        binding.reviewNestedScrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        )
    }

    private fun setupRecyclerViewGuestReviews(reviews: List<ReviewViewModel>) {
        // The list is copied into a mutable list so insertMoreReviews can append to it.
        adapter = IndividualGuestReviewAdapter(reviews.toMutableList()) { itemShowed ->
            onLastItemShowed(itemShowed)
        }
        binding.individualGuestRecyclerView.adapter = adapter
        // displayReviews may run more than once, so the divider is added only the first time.
        if (binding.individualGuestRecyclerView.itemDecorationCount == 0) {
            binding.individualGuestRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    this, DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    private fun getNestedScrollViewHeight(scrollView: NestedScrollView): Int {
        // The first child is treated as the scrolled content; its height minus the viewport height
        // is the maximum scroll, and one less is the trigger threshold.
        val view = scrollView.getChildAt(0) as View
        return view.measuredHeight - scrollView.measuredHeight - 1
    }

    private fun onLastItemShowed(itemShowed: Int) {
        presenter.onLastItemShowed(itemShowed)
    }

    override fun insertMoreReviews(reviewViewModels: List<ReviewViewModel>) {
        // The footer is removed before appending, so the new reviews follow the last real review.
        adapter.removeFooter()
        adapter.items.addAll(reviewViewModels)
    }

    override fun displayLanguageFilter(language: List<ReviewLanguage>) {
        binding.travelerFiltersLanguageContainerView.isVisible = true
        // This local adapter shadows the reviews adapter field; the listener below reads from the
        // language adapter.
        val adapter = FilterLanguageAdapter(this, R.layout.item_reviews_language, language)
        binding.travelerFiltersLanguageSpinner.adapter = adapter
        binding.travelerFiltersLanguageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected language's key is sent; Spinner also reports its initial selection
                // once an adapter is set.
                presenter.onLanguageSelected(adapter.getItem(position).key)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    override fun displayRatingSortFilter(ratingSort: RatingSort) {
        binding.travelerFiltersSortContainerView.isVisible = true
        // Entries keep declaration order, so an entry's ordinal equals its spinner position.
        val adapter = RatingSortAdapter(this, R.layout.item_reviews_rating_sort, RatingSort.entries.toTypedArray())
        binding.travelerFiltersSortSpinner.adapter = adapter
        binding.travelerFiltersSortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onRatingSortSelected(adapter.getItem(position))
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
        }
        // Preselects the current sort by ordinal, which matches the adapter order above.
        binding.travelerFiltersSortSpinner.setSelection(ratingSort.ordinal)
    }

    override fun displayToolbarHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun finishLoading() {
        // Tracking starts only once loading finishes, and each call adds one more listener.
        binding.containerReviews.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.reviewNestedScrollView.scrollY
            val percentScrollViewed = getPercentScrollViewed(scrollY, binding.containerReviews, binding.reviewNestedScrollView, screenHeight)
            // Only a deeper scroll replaces the stored percentage.
            if (percentScrollViewed > this.percentScrollViewed) {
                this.percentScrollViewed = percentScrollViewed
            }
        }
    }

    /**
     * The book-now fragment and the calendar price bar are shown or hidden together.
     */
    override fun showPriceBottomBar(isVisible: Boolean) = with(binding) {
        bookNowFragment.isVisible = isVisible
        openCalendarPrice.isVisible = isVisible
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the deepest percentage reached, or 0 if finishLoading never ran or no scroll
        // happened.
        presenter.onViewNotVisible(percentScrollViewed)
    }
}
