/*
 * Shows the detail screen of one restaurant. The activity inflates its layout, prepares the
 * toolbar and scroll view, then binds to a presenter that calls back through the
 * RestaurantDetailView methods to fill the sections: gallery, description, hours, menus, email,
 * reviews, booking and price bar. User taps are passed back to presenter methods. After
 * finishLoading the activity records the deepest scroll reached and reports it to the presenter in
 * onDestroy.
 */
package com.fenleren.hotels.restaurant.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.completeImageTripadvisorUrl
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.extensions.addBottomPaddingFromView
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ActivityRestaurantDetailBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.restaurant.domain.Menu
import com.fenleren.hotels.restaurant.domain.RestaurantDetail
import com.fenleren.hotels.restaurant.presenter.RestaurantDetailPresenter
import com.fenleren.hotels.restaurant.presenter.RestaurantDetailView
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewsSummaryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RestaurantDetailActivity : BaseActivity(), RestaurantDetailView {
    /**
     * Inflated on first access, which happens in onCreate; toolbarBinding reads through this same
     * instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRestaurantDetailBinding.inflate(layoutInflater)
    }
    /**
     * Holds one image built from the fallback extra, or an empty list when that extra is absent.
     * It is read only when the presenter supplies no gallery images.
     */
    private val fallbackImageList: List<ImageViewModel> by lazy {
        intent.getStringExtra(EXTRA_RESTAURANT_FALLBACK_IMAGE)
            ?.let { listOf(ImageViewModel(ExternalImage(it))) }
            ?: emptyList()
    }
    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Stays 0 until initViews runs; the scroll percentage is computed against it.
     */
    private var screenHeight = 0
    /**
     * Highest percentage seen so far; it stays 0 if finishLoading is never called or the user
     * never scrolls.
     */
    private var percentScrollViewed = 0
    /**
     * Koin resolves the presenter with these four parameters in this order: the activity twice,
     * then the hotel code and restaurant code. Either code is null when its extra is missing.
     */
    val presenter: RestaurantDetailPresenter by viewModel {
        parametersOf(
            this,
            this,
            intent.getStringExtra(EXTRA_HOTEL_CODE),
            intent.getStringExtra(EXTRA_RESTAURANT_CODE)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before initViews touches the bound views.
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        with(binding) {
            initToolbar()
            // Scroll content gets bottom padding based on openCalendarPrice, the bar that
            // showPriceBottomBar shows or hides.
            wrapperScrollView.addBottomPaddingFromView(openCalendarPrice)
            screenHeight = getScreenHeight(this@RestaurantDetailActivity)
        }
    }

    override fun setupTableBooking(phoneNumber: String) {
        // This code only ever sets the button to VISIBLE, and only when the presenter supplies a
        // phone number.
        binding.bookATableTextView.visibility = View.VISIBLE
        binding.bookATableTextView.setOnClickListenerCustom {
            presenter.openPhone(phoneNumber)
        }
    }

    override fun displayHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun displayInfoMessages(infoMessages: List<String>) {
        binding.hotelHeaderReviewsView.visibility = View.VISIBLE
        binding.hotelHeaderReviewsView.render(
            temporaryMessages = infoMessages,
            onLinkClick = presenter::openDeepLinkOrWebView
        )
    }

    override fun displayGallery(images: List<ImageViewModel>) {
        // With no images and a fallback extra set, the carousel gets that single fallback image.
        // If both are empty, it gets an empty list.
        val imagesImages = images.takeIf { images.isNotEmpty() } ?: fallbackImageList
        binding.restaurantHotelCarousel.setupWithViewModel(
            imagesImages,
            openFullScreenGallery = {
                presenter.onImageGalleryClicked(
                    imagesImages,
                    binding.restaurantHotelCarousel.currentItem
                )
            }
        )
    }

    override fun displayRestaurantInfo(restaurantDetail: RestaurantDetail) {
        with(restaurantDetail) {
            binding.titleTextView.text = name
            binding.descriptionComposeContainer.isVisible = true
            // A null description becomes empty text. The text is handled as HTML and collapsed to
            // COLLAPSED_DESCRIPTION_LINES lines.
            binding.descriptionComposeContainer.setThemedContent {
                CollapsibleTextExpanding(
                    state = CollapsibleItemsState(
                        listOf(
                            CollapsibleItem(
                                text = description.orEmpty(),
                                isHtml = true
                            )
                        )
                    ),
                    backgroundColor = RadissonHotelTheme.colors.white,
                    textStyle = RadissonHotelTheme.typography.body1,
                    maxLines = COLLAPSED_DESCRIPTION_LINES,
                    onLinkClick = presenter::openDeepLinkOrWebView
                )
            }
        }
    }

    override fun displayOpeningHours(openingHours: List<String>) {
        binding.openingTextView.isVisible = true
        binding.scheduleTextView.isVisible = true
        // For example, ["Mon 9-17", "Tue 9-17"] is shown as two lines.
        binding.scheduleTextView.text = openingHours.joinToString("\n")
    }

    override fun displayMenuButton(menus: List<Menu>) {
        binding.menuTextView.isVisible = menus.isNotEmpty()
        // The listener is attached even when the list is empty; the button is just hidden then.
        binding.menuTextView.setOnClickListenerCustom {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Menus")
            // The titles are mapped from menus in the same order, so the tapped index selects the
            // matching Menu.
            builder.setItems(menus.map { it.title }.toTypedArray()) { _, which ->
                presenter.onMenuClicked(menus[which])
            }
            builder.show()
        }
    }

    override fun displayEmailButton(email: String) {
        binding.mailTextView.text = email
        // A blank email hides the button, although its text is still set.
        binding.mailTextView.isVisible = email.isNotBlank()
        binding.mailTextView.setOnClickListenerCustom {
            presenter.onEmailClicked(email)
        }
    }

    override fun displayReviewSummary(restauratReviewsSummaryViewModel: ReviewsSummaryViewModel) {
        binding.ratingTripAdvisorImageView.isVisible = true
        binding.ratingTripAdvisorImageView.loadMedia(
            path = restauratReviewsSummaryViewModel.bubbleRating.toString().completeImageTripadvisorUrl()
        )
        binding.countReviewsTextview.isVisible = true
        binding.countReviewsTextview.text = formatReviewsCount(restauratReviewsSummaryViewModel.reviewCount)
    }

    /**
     * The plural form of the label is chosen by the count.
     */
    private fun formatReviewsCount(reviewsCount: Int): String = getLabelManager().getPlurals(
        R.string.appWeBasedOnTravelerReviews1,
        reviewsCount
    )

    override fun showRestaurantNotFound() {
        showServiceAlertError(
            message = getLabelManager().getLabel(R.string.restaurant_detail_not_found)
        )
    }

    override fun showPriceBottomBar(isVisible: Boolean) {
        // Exactly one of the two bars is visible: the booking fragment when true, the calendar
        // price bar when false.
        binding.bookNowFragment.isVisible = isVisible
        binding.openCalendarPrice.isVisible = isVisible.not()
    }

    // Keeps the highest scroll percentage reached; it is reported when the screen is destroyed.
    override fun finishLoading() {
        binding.restaurantDetailContainer.viewTreeObserver.addOnScrollChangedListener {
            val percentViewed = getPercentScrollViewed(
                binding.wrapperScrollView.scrollY,
                binding.restaurantDetailContainer,
                binding.wrapperScrollView,
                screenHeight
            )
            // The value only ever rises. Scrolling to 40 and then back to 10 keeps 40.
            if (percentViewed > percentScrollViewed) {
                percentScrollViewed = percentViewed
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports after super.onDestroy, sending the maximum reached, or 0 if no scroll was
        // tracked.
        presenter.onViewNotVisible(percentScrollViewed)
    }

    companion object {
        /**
         * Intent extra keys read by this activity when it creates the presenter and the fallback
         * image.
         */
        const val EXTRA_HOTEL_CODE = "extra_hotel_code"
        const val EXTRA_RESTAURANT_CODE = "extra_restaurant_code"
        const val EXTRA_RESTAURANT_FALLBACK_IMAGE = "extra_restaurant_fallback_image"
    }
}

/**
 * Same strings as the companion keys, so extras put under either name are read by this activity.
 */
const val EXTRA_RESTAURANT_CODE_RESTAURANT_DETAIL = "extra_restaurant_code"
const val EXTRA_RESTAURANT_FALLBACK_IMAGE_RESTAURANT_DETAIL = "extra_restaurant_fallback_image"

/**
 * Line limit the description shows while it is collapsed.
 */
private const val COLLAPSED_DESCRIPTION_LINES = 6
