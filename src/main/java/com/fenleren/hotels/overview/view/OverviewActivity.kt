/*
 * Hotel overview screen, acting as the view half of a presenter pair. The presenter is built by
 * Koin from the hotel code and an update flag read from the launch intent, then bound in onCreate
 * after the views are wired. The presenter then calls the display and show methods, and each one
 * reveals its section and routes that section's clicks back to the presenter. Scroll depth is
 * tracked once finishLoading runs and is reported in onDestroy. Screenshot detection is registered
 * only between onStart and onStop, behind a feature flag, and offers a share snackbar.
 */
package com.fenleren.hotels.overview.view

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.FragmentIdActivityDelegate
import com.fenleren.hotels.common.completeImageTripadvisorUrl
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.domain.Banner
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelSummary
import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.extensions.addBottomPaddingFromView
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.fromHtml
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.common.view.viewmodel.HotelInfoViewModel
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.databinding.ActivityOverviewBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.domain.service.SustainableStays
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.overview.domain.Award
import com.fenleren.hotels.overview.domain.HighlightedServices
import com.fenleren.hotels.overview.presenter.OverviewPresenter
import com.fenleren.hotels.overview.presenter.OverviewView
import com.fenleren.hotels.overview.presenter.viewmodel.RoomTypeViewModel
import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel
import com.fenleren.hotels.overview.view.adapter.AwardsPageAdapter
import com.fenleren.hotels.overview.view.adapter.HighlightedServicePageAdapter
import com.fenleren.hotels.overview.view.adapter.RestaurantAdapter
import com.fenleren.hotels.overview.view.adapter.RoomTypeAdapter
import com.fenleren.hotels.overview.view.compose.BottomOverviewComponent
import com.fenleren.hotels.overview.view.compose.OverviewAmenitiesComponent
import com.fenleren.hotels.overview.view.special_offers.SpecialOffersComponent
import com.fenleren.hotels.qubit.presentation.QubitGuestCounterWindowFragment
import com.fenleren.hotels.roomdisplay.modal.presentation.ModalRoom
import com.fenleren.hotels.roomdisplay.modal.presentation.ModalRoomViewModel
import com.fenleren.hotels.screenshoot.REQUEST_CODE_MEDIA_STORAGE
import com.fenleren.hotels.screenshoot.REQUEST_CODE_READ_STORAGE
import com.fenleren.hotels.screenshoot.ScreenshotDetector
import com.google.android.material.snackbar.Snackbar
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val EXTRA_UPDATE_PREFERENCES = "extra_update_preferences"

/**
 * Launches this screen with the hotel code and an update flag of true. The extra keys must match
 * the strings read back in the presenter factory and in initViews. Otherwise the hotel code
 * arrives as null and the flag falls back to false.
 */
fun Navigator<*>.openHotelOverview(hotelCode: String) {
    activity(OverviewActivity::class) {
        it.putExtra("extra_hotel_code", hotelCode)
        it.putExtra(EXTRA_UPDATE_PREFERENCES, true)
    }
}

/**
 * Line limit for the collapsed hotel description in displaySummary.
 */
private const val DEFAULT_LINES = 6

class OverviewActivity : BaseActivity(), OverviewView {

    /**
     * Inflated on first access, which is setContentView in onCreate. LazyThreadSafetyMode.NONE
     * assumes all access stays on the main thread.
     */
    private val binding: ActivityOverviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOverviewBinding.inflate(layoutInflater)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * The activity is passed twice as a Koin parameter. The hotel code may be null if the extra is
     * missing, and the update flag defaults to false.
     */
    val presenter: OverviewPresenter by viewModel {
        parametersOf(
            this, this,
            intent.getStringExtra("extra_hotel_code"),
            intent.getBooleanExtra("extra_update_preferences", false)
        )
    }

    /**
     * Registered and unregistered in onStart/onStop. It also keeps the last screenshot uri, which
     * onRequestPermissionsResult replays.
     */
    private var screenshotDetector: ScreenshotDetector = ScreenshotDetector(this)
    /**
     * Resolved lazily from the fragment with id qubitWindowFragment, so it can only be used after
     * setContentView has inflated the layout.
     */
    private val qubit: QubitGuestCounterWindowFragment by FragmentIdActivityDelegate(this, R.id.qubitWindowFragment)
    private val modalViewModel: ModalRoomViewModel by viewModel { parametersOf(this) }

    /**
     * Highest scroll percentage seen so far; it only ever increases, and it is sent to the
     * presenter in onDestroy.
     */
    private var percentScrollViewed = 0
    /**
     * Filled in initViews and used by the scroll listener that finishLoading installs.
     */
    private var screenHeight = 0

    /**
     * The views are wired before bindWithPresenter, so that the presenter's first display calls
     * find their listeners and containers ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        qubit.hotelCode = intent.getStringExtra("extra_hotel_code")
        initViews()
        bindWithPresenter(presenter)
    }

    /**
     * Pairs with onStop so the capture callback is only active while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        if (FeatureFlags.ENABLE_SCREENSHOT) {
            screenshotDetector.registerScreenCaptureCallback { uri ->
                showSnackBar(uri)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (FeatureFlags.ENABLE_SCREENSHOT) {
            screenshotDetector.unregisterScreenCaptureCallback()
        }
    }

    /**
     * Sets up the toolbar, bottom padding, guest counter, room extras preload and every static
     * click listener. The dynamic sections are filled later by the presenter.
     */
    private fun initViews() {
        initToolbar()
        // Add bottom padding to the scroll view based on the view of the openCalendarPrice fragment
        binding.wrapperScrollView.addBottomPaddingFromView(
            supportFragmentManager.findFragmentById(R.id.openCalendarPrice)?.view
        )
        val hotelCode = intent.getStringExtra("extra_hotel_code")
        qubit.hotelCode = hotelCode
        // A missing hotel code is passed as an empty string rather than null.
        modalViewModel.preLoadHotelExtras(hotelCode.orEmpty())

        screenHeight = getScreenHeight(this)

        // Show the toolbar only once the app bar is fully collapsed, otherwise show the floating back arrow
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayoutParam, verticalOffset ->
            val visibilityMode = (abs(verticalOffset) - appBarLayoutParam.totalScrollRange) == 0

            toolbarBinding.toolbar.visibility = if (visibilityMode) View.VISIBLE else View.GONE
            binding.ivArrowBack.visibility = if (visibilityMode) View.GONE else View.VISIBLE
        }

        binding.ivArrowBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.hotelInfoView.setOnClickLocationListener {
            presenter.onLocationClicked()
        }
        binding.hotelInfoView.setOnClickPhoneListener {
            presenter.onPhoneClicked()
        }
        binding.hotelInfoView.setOnClickEmailListener {
            presenter.onEmailClicked()
        }
        // collectAsState subscribes to the presenter's special offers state, so the component
        // recomposes each time that state emits a new value.
        binding.composeSpecialOffers.setThemedContent {
            SpecialOffersComponent(
                state = presenter.specialOffersState.collectAsState().value,
                onOfferClicked = { specialOffer -> presenter.onSpecialOfferClicked(specialOffer) },
                onSeeAllDealsClicked = { presenter.onSpecialOffersClicked() }
            )
        }

        binding.itemBrand.review.root.setOnClickListenerCustom {
            presenter.onReviewsClicked()
        }
        binding.attractionsButton.setOnClickListenerCustom { presenter.onNearbyAttractionsClicked() }
        binding.moreDetailLabel.setOnClickListenerCustom { presenter.onMoreDetailsClicked() }
    }

    /**
     * Opens the room bottom sheet for the room code. It reads the room list that displayRooms
     * stored in modalViewModel.
     */
    fun showModal(roomVM: RoomTypeViewModel) {
        ModalRoom.newInstance(roomVM.code)
            .show(supportFragmentManager, "ModalBottomSheet")
    }

    /**
     * For external hotels, the calendar price fragment's view is hidden and replaced by a compose
     * bottom bar plus its padding view. Clicking that bar goes to presenter.openExternalBooking.
     */
    private fun showExternalBookingBottomBar() = with(binding) {
        supportFragmentManager.findFragmentById(R.id.openCalendarPrice)?.view?.visibility = View.GONE
        seeHotelExternal.setThemedContent {
            BottomOverviewComponent(onClick = { presenter.openExternalBooking() })
        }
        seeHotelExternal.visibility = View.VISIBLE
        externalHotelPadding.visibility = View.VISIBLE
    }

    private fun showPriceBottomBar() {
        binding.bookNowFragment.visibility = View.VISIBLE
    }

    /**
     * The co-brand image URL wins when present. Otherwise the brand icon resource is loaded, and
     * that same resource is also the error fallback when the URL fails to load.
     */
    override fun displayHotel(
        hotelName: String,
        hotelBrand: String,
        hotelCoBrandImage: ExternalImage?,
        hotelInfoViewModel: HotelInfoViewModel
    ) {
        binding.itemBrand.hotelNameTextView.setHtml(hotelName)
        binding.hotelInfoView.render(hotelInfoViewModel)
        val brandImage = findIconResourceId(hotelBrand, "rhg_brand_")
        binding.itemBrand.brandImageView.loadMedia(hotelCoBrandImage?.url ?: brandImage, error = brandImage)
    }

    /**
     * A null title or shortDescription leaves its view's visibility unchanged. Only non-null
     * values reveal their section.
     */
    override fun displaySummary(hotelSummary: HotelSummary): Unit = with(binding) {
        hotelSummary.title?.let { title ->
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = title
        }

        hotelSummary.shortDescription?.let {
            descriptionComposeContainer.visibility = View.VISIBLE
            descriptionComposeContainer.setThemedContent {
                CollapsibleTextExpanding(
                    state = CollapsibleItemsState(
                        items = listOf(CollapsibleItem(hotelSummary.shortDescription))
                    ),
                    textStyle = RadissonHotelTheme.typography.body1,
                    backgroundColor = RadissonHotelTheme.colors.white,
                    maxLines = DEFAULT_LINES
                )
            }
        }
    }

    /**
     * Both the category and the full-screen gallery callbacks lead to
     * presenter.openCategoryGallery.
     */
    override fun displayGallery(images: List<ImageViewModel>) {
        binding.overviewHotelCarousel.setupWithViewModel(
            images = images,
            openCategoryGallery = { presenter.openCategoryGallery() },
            openFullScreenGallery = { presenter.openCategoryGallery() }
        )
    }

    override fun displayRestaurants(restaurants: List<Restaurant>): Unit = with(binding) {
        restaurantTextView.visibility = View.VISIBLE
        restaurantRecyclerView.apply {
            visibility = View.VISIBLE
            adapter = RestaurantAdapter({ name, code ->
                presenter.openRestaurant(name, code)
            }, restaurants)
        }
    }

    /**
     * bubbleRating is turned into a string both to build the rating image URL and to fill the
     * accessibility description. reviewCount picks the plural form of the review label.
     */
    override fun displayRating(rating: RatingResponse) = with(binding) {
        itemBrand.review.root.visibility = View.VISIBLE
        itemBrand.review.tripadvisorImageView.loadMedia(completeImageTripadvisorUrl(rating.bubbleRating.toString()))
        itemBrand.review.tripadvisorImageView.contentDescription = labelManager.getLabel(R.string.cdTripAdvisorRatingValue, rating.bubbleRating.toString())
        itemBrand.review.tripadvisorTexView.text = labelManager.getPlurals(R.string.weReviews1, rating.reviewCount)
    }

    /**
     * The adapter is assigned in a posted runnable, so it attaches on a later main-thread message
     * rather than during this call. In right-to-left layouts the page indicator is forced back to
     * left-to-right.
     */
    override fun displayAwards(awards: List<Award>) = with(binding) {
        awardsContainer.visibility = View.VISIBLE
        awardsViewPager.post {
            awardsViewPager.adapter = AwardsPageAdapter(awards)
        }
        awardsCircleIndicator.setupWithViewPager(awardsViewPager, true)
        if (isRTL()) {
            awardsCircleIndicator.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    /**
     * Two callbacks: a media tap opens the gallery at its position, and a room tap opens the modal
     * through showModal.
     */
    override fun displayRoomTypes(roomTypeViewModels: List<RoomTypeViewModel>) {
        binding.roomTypesContainer.visibility = View.VISIBLE
        binding.roomTypesRecyclerView.adapter = RoomTypeAdapter(
            roomTypeViewModels,
            { roomMedia, position -> presenter.onClickGallery(roomMedia, position) },
            { rooms -> showModal(rooms) }
        )
    }

    /**
     * Stored only in modalViewModel so that showModal's bottom sheet can use it; nothing is
     * rendered here.
     */
    override fun displayRooms(rooms: List<Room>) {
        modalViewModel.setRooms(rooms)
    }

    override fun displayAmenities(amenitiesViewModel: List<ServiceViewModel>) = with(binding) {
        amenitiesContainer.setThemedContent {
            OverviewAmenitiesComponent(amenitiesViewModel)
        }
        amenitiesContainer.visibility = View.VISIBLE
        allServicesTextView.visibility = View.VISIBLE
        allServicesTextView.setOnClickListenerCustom {
            presenter.onServicesClicked()
        }
    }

    /**
     * An empty description hides its text view, but the text is still set. The indicator and
     * adapter follow the same posted and left-to-right handling as displayAwards.
     */
    override fun displayHotelHighlightedServices(highlightedServices: HighlightedServices) = with(binding) {
        highlightedServicesContainer.visibility = View.VISIBLE
        val highlightedServicesDescription = highlightedServices.description
        highlightedServicesDescriptionTextView.visibility = if (highlightedServicesDescription.isNotEmpty()) View.VISIBLE else View.GONE
        // Rich text descriptions are wrapped as RichTextData[...]); only the inner part is rendered
        highlightedServicesDescriptionTextView.text = if (highlightedServicesDescription.startsWith("RichTextData")) {
            // The text between the first "[" and the first "])" is kept, so "RichTextData[xyz!])"
            // yields "xyz!". A missing marker leaves that side of the text as it is.
            highlightedServicesDescription
                .substringAfter("[").substringBefore("])")
                .toString()
                .fromHtml()
        } else {
            highlightedServicesDescription.fromHtml()
        }
        binding.highlightedServicesViewPager.post {
            highlightedServicesViewPager.adapter = HighlightedServicePageAdapter(highlightedServices.services)
        }
        highlightedServicesCircleIndicator.setupWithViewPager(highlightedServicesViewPager, true)
        if (isRTL()) {
            highlightedServicesCircleIndicator.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    private fun isRTL(): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Each message becomes a collapsible item with the info icon, rendered on a light grey
     * background. Links in any message go to presenter.openDeepLinkOrWebView.
     */
    override fun displayTemporaryMessages(messages: List<String>) = with(binding) {
        itemBrand.optionalMessageComposeContainer.visibility = View.VISIBLE
        itemBrand.optionalMessageComposeContainer.setThemedContent {
            val items = messages.map { CollapsibleItem(it, R.drawable.ic_info_label, "info", true) }
            CollapsibleTextExpanding(
                state = CollapsibleItemsState(
                    items = items
                ),
                textStyle = RadissonHotelTheme.typography.body2.gunmetal,
                backgroundColor = RadissonHotelTheme.colors.lightGrayBackground,
                onLinkClick = presenter::openDeepLinkOrWebView,
            )
        }
    }

    /**
     * Shows the banner image, title and description. The button is revealed separately by
     * showBannerButton.
     */
    override fun displayBanner(banner: Banner) = with(binding) {
        bannerContainer.root.visibility = View.VISIBLE
        bannerContainer.bannerImageView.loadMedia(
            completeImageUrl(path = banner.image?.displayUrl)
        )
        bannerContainer.bannerTitleTextView.text = banner.title
        bannerContainer.bannerDescriptionTextView.text = banner.description
    }

    /**
     * Exactly one bottom bar is shown: the external booking bar for external hotels, the book-now
     * fragment otherwise.
     */
    override fun displayBottomBar(isExternalHotel: Boolean) {
        if (isExternalHotel) {
            showExternalBookingBottomBar()
        } else if (!isExternalHotel) {
            showPriceBottomBar()
        }
    }

    /**
     * The click sends the link's URL, captured when this method runs, to the presenter.
     */
    override fun showBannerButton(link: Link) {
        with(binding) {
            bannerContainer.bannerButton.visibility = View.VISIBLE
            bannerContainer.bannerButton.text = link.text
            bannerContainer.bannerButton.setOnClickListenerCustom {
                presenter.onBannerDiscoverMoreClicked(link.url)
            }
        }
    }

    override fun showChargeableServiceLabel() {
        binding.chargeableLabelContainer.visibility = View.VISIBLE
    }

    override fun displayToolbar(title: String) {
        setToolbarTitle(title)
    }

    /**
     * Content is composed only when show is true. Passing false only hides the container, and any
     * earlier content stays set.
     */
    override fun showSGSCertification(show: Boolean) = with(binding) {
        with(itemBrand.sgsCertificationContainer) {
            if (show) {
                itemBrand.sgsCertificationContainer.setContent {
                    SgsCertificationComponent(
                        onClickSafetyProtocol = {
                            presenter.openDeepLinkOrWebView(
                                labelManager.getLabel(R.string.appWeSafetyProtocolLink)
                            )
                        }
                    )
                }
            }
            this.isVisible = show
        }
    }

    /**
     * A null model leaves the banner in whatever visibility it already had.
     */
    override fun showSustainableStaysBanner(sustainableStays: SustainableStays?): Unit = with(binding) {
        sustainableStays?.let { model ->
            sustainableStayBannerComponent.visibility = View.VISIBLE
            sustainableStayBannerComponent.setContent {
                SustainableStaysBannerComponent(
                    sustainableStays = model,
                    onClickLink = { url ->
                        presenter.openDeepLinkOrWebView(url)
                    }
                )
            }
        }
    }

    /**
     * The click opens the image passed in here through the presenter.
     */
    override fun addImmersiveContent(image: ImageViewModel) {
        binding.itemBrand.virtualTour.visibility = View.VISIBLE
        binding.itemBrand.virtualTour.setOnClickListener {
            presenter.openImmersiveContent(image)
        }
    }

    /**
     * Follows the same pattern as showSGSCertification: content is composed only on true, and
     * visibility always follows show.
     */
    override fun showSustainableStaysMessage(show: Boolean) = with(binding) {
        with(itemBrand.sustainableStaysContainer) {
            if (show) {
                itemBrand.sustainableStaysContainer.setContent {
                    SustainableStaysComponent(
                        onClickSustainableStays = {
                            presenter.openDeepLinkOrWebView(
                                labelManager.getLabel(R.string.appWeSustainableStaysLink)
                            )
                        }
                    )
                }
            }
            this.isVisible = show
        }
    }

    /**
     * The listener is attached to the root layout's view tree, so it fires for any scroll change
     * in the tree. Because only larger values are kept, reaching 40 and then scrolling back to 10
     * still leaves 40.
     */
    override fun finishLoading() {
        // Track the highest scroll percentage reached, reported when the screen is destroyed
        binding.rootLayout.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.wrapperScrollView.scrollY
            val percentViewed = getPercentScrollViewed(
                scrollY,
                binding.rootLayout,
                binding.wrapperScrollView,
                screenHeight
            )
            if (percentViewed > percentScrollViewed) {
                percentScrollViewed = percentViewed
            }
        }
    }

    /**
     * When either storage request code is granted (only the first result is checked), the
     * screenshot the detector stored earlier is offered for sharing. A null uri shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if ((requestCode == REQUEST_CODE_READ_STORAGE || requestCode == REQUEST_CODE_MEDIA_STORAGE) && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            screenshotDetector.uriScreenShot?.let { showSnackBar(it) }
        }
    }

    /**
     * Snackbar.make accepts a duration in milliseconds, so this one stays for ten seconds. The
     * share action does nothing while presenter.shareRDModel is null. Otherwise it shares the
     * screenshot with text built from the hotel name and deeplink.
     */
    private fun showSnackBar(uriScreenshot: Uri) {
        val tag = Snackbar.make(binding.root, labelManager.getLabel(R.string.appScreenShotDescription), 10000)
            .setAction(labelManager.getLabel(R.string.appScreenShotButton)) {
                val shareRDModel = presenter.shareRDModel
                shareRDModel?.let {
                    presenter.sharePropertyPage(
                        view = uriScreenshot,
                        text = labelManager.getLabel(
                            R.string.appWeShareHotel,
                            it.hotelName,
                            it.deeplinkRD
                        )
                    )
                }
            }

        tag.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        tag.setBackgroundTint(ContextCompat.getColor(this, R.color.black))
        tag.show()
    }

    /**
     * onDestroy also runs when the activity is recreated, for example on rotation, so the scroll
     * percentage is reported then too.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewNotVisible(percentScrollViewed)
    }
}
