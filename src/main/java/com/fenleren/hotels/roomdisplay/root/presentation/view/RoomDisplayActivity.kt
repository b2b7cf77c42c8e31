/*
 * Hosts the room display screen for one hotel. It reads the hotel code, search type and
 * preferences from its intent, then lets a Koin-provided RoomDisplayPresenter drive it through the
 * RoomDisplayView methods. Those methods switch between two layouts by toggling visibility. One is
 * the availability layout: tabs, filters and an expandable room list. The other is the
 * no-availability layout: NoAvailabilityView plus a pager of nearby hotels. Every outbound screen
 * is reached through an ActivityResultLauncher registered during construction, and the presenter
 * starts each one through a navigation listener set up in onCreate. Their results go back to the
 * presenter, usually as reloadSearch. setUpListView must run before displayRooms and displayRates
 * have any effect, since both act only on an adapter it creates.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view


import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.compose.navigation.Navigator

import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.fenleren.hotels.R
import com.fenleren.hotels.crowd.view.TriplePointsComponent
import com.fenleren.hotels.nextTier.view.NextTierComponent
import com.fenleren.hotels.checkout.CheckoutContract
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.FragmentIdActivityDelegate
import com.fenleren.hotels.common.completeImageTripadvisorUrl
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.makeSnackbarVipFreeBreakfast
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.RateNoAvailability
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.currency.view.CurrencyContract
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.data.entity.CategoryEntity
import com.fenleren.hotels.databinding.ActivityRoomDisplayBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.occupancy.view.OccupancyContract
import com.fenleren.hotels.professional_rate.view.ProfessionalRatePopup
import com.fenleren.hotels.professional_rate.view.ProfessionalRateViewModel
import com.fenleren.hotels.profile.signin.view.SignInContract
import com.fenleren.hotels.qubit.presentation.QubitGuestCounterWindowFragment
import com.fenleren.hotels.qubit.presentation.UniqueSellingPoints
import com.fenleren.hotels.qubit.presentation.UniqueSellingPointsCurrentScreen
import com.fenleren.hotels.roomdisplay.footer.presentation.RoomDisplayFooterComponent
import com.fenleren.hotels.roomdisplay.modal.presentation.ModalRoom
import com.fenleren.hotels.roomdisplay.modal.presentation.ModalRoomViewModel
import com.fenleren.hotels.roomdisplay.personalized_message.presentation.RedeemPointsMessageComponent
import com.fenleren.hotels.roomdisplay.root.di.RoomDisplayDto
import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayPresenter
import com.fenleren.hotels.roomdisplay.root.presentation.checkoutNavigation
import com.fenleren.hotels.roomdisplay.root.presentation.currencyNavigation
import com.fenleren.hotels.roomdisplay.root.presentation.specialRatesNavigation
import com.fenleren.hotels.roomdisplay.root.presentation.occupancyNavigation
import com.fenleren.hotels.roomdisplay.root.presentation.destinationNavigation
import com.fenleren.hotels.roomdisplay.root.presentation.calendarNavigation
import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayView
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.NearHotelsAdapter
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomExpandableAdapter
import com.fenleren.hotels.roomdisplay.root.presentation.view.compose.BottomRoomDisplayComponent
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RoomDisplayFiltersSheet
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.HotelViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.NearbyHotelViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import com.fenleren.hotels.screenshoot.REQUEST_CODE_MEDIA_STORAGE
import com.fenleren.hotels.screenshoot.REQUEST_CODE_READ_STORAGE
import com.fenleren.hotels.screenshoot.ScreenshotDetector
import com.fenleren.hotels.searchbar.calendar.view.CalendarContract
import com.fenleren.hotels.searchbar.destination.view.DestinationContract
import com.fenleren.hotels.searchbar.destination.view.DestinationContractData
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContract
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContractData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Unlike RoomDisplayContract, this sends search preferences but no from-search-result flag. The
 * search type goes through the Parcelable putExtra overload, the preferences through the
 * Serializable one.
 */
fun Navigator<*>.openRoomDisplay(hotelCode: String, searchType: RateSearchType, searchPreferences: SearchPreferences) {
    activity(RoomDisplayActivity::class) {
        // This key is written by both launch paths and read back directly in initViews for the
        // qubit fragment.
        it.putExtra("extra_hotel_code", hotelCode)
        it.putExtra(EXTRA_SEARCH_TYPE, searchType)
        it.putExtra(EXTRA_SEARCH_PREFERENCES, searchPreferences)
    }
}

/**
 * The extension above compiles to a static method with the same JVM signature: (Navigator, String,
 * RateSearchType, SearchPreferences). The distinct JvmName avoids that clash and gives Java
 * callers a plain function.
 */
@JvmName("openRoomDisplayWith")
fun openRoomDisplay(navigator: Navigator<*>, hotelCode: String, searchType: RateSearchType, searchPreferences: SearchPreferences) =
    navigator.openRoomDisplay(hotelCode, searchType, searchPreferences)

/**
 * These keys are shared with RoomDisplayContract, so both launch paths write the same extras.
 */
const val EXTRA_SEARCH_PREFERENCES = "extra_search_preferences"
const val EXTRA_SEARCH_TYPE = "extra_search_type"
const val EXTRA_FROM_SEARCH_RESULT = "from_search_result"

/**
 * A duration in milliseconds, used as the length of the scrollToRates animation.
 */
const val ONE_SECOND = 1000L

/**
 * Every RoomDisplayView callback here only changes views or opens dialogs. Decisions about which
 * state to show are left to the presenter.
 */
class RoomDisplayActivity : BaseActivity(), RoomDisplayView {
    /**
     * Inflated with the activity's own inflater and no parent. onCreate hands the root to
     * setContentView before initViews touches any child.
     */
    private val binding: ActivityRoomDisplayBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityRoomDisplayBinding.inflate(layoutInflater)
    }
    /**
     * Built lazily from the launching intent, so it is only read once the presenter or initViews
     * first needs it.
     */
    private val parameters: RoomDisplayDto by lazy { RoomDisplayDto(intent) }
    /**
     * Koin receives this activity twice, plus the parsed intent data, as constructor parameters
     * for the presenter.
     */
    internal val presenter: RoomDisplayPresenter by viewModel { parametersOf(this, this, parameters) }
    private val modalViewModel: ModalRoomViewModel by viewModel { parametersOf(this) }
    private val professionalRateViewModel: ProfessionalRateViewModel by viewModel()
    /**
     * Resolves the fragment placed under R.id.qubitWindowFragment in the layout. It must be read
     * only after setContentView.
     */
    private val qubit: QubitGuestCounterWindowFragment by FragmentIdActivityDelegate(this, R.id.qubitWindowFragment)

    /**
     * Both stay null until the first setUpListView call. Methods that use them go through ?. and
     * silently do nothing before then.
     */
    private var adapter: RoomExpandableAdapter? = null
    private var recyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    private var vipFreeBreakfastSnackbar: Snackbar? = null

    /**
     * All launchers are registered as field initializers, because AndroidX requires registration
     * before the activity reaches STARTED. A true result from checkout switches the tabs back to
     * the STANDARD category by its ordinal.
     */
    internal val checkoutLauncher: ActivityResultLauncher<String> = registerForActivityResult(CheckoutContract()) { isBackFromCheckout ->
        if (isBackFromCheckout) {
            selectTab(CategoryEntity.STANDARD.ordinal)
        }
    }
    internal val currencyLauncher: ActivityResultLauncher<Currency> = registerForActivityResult(CurrencyContract()) {
        if (it) {
            presenter.onCurrencyUpdated()
        }
    }
    /**
     * The special rates, occupancy, destination and calendar screens return null when nothing was
     * chosen. Only a non-null result triggers a new search.
     */
    private val specialRatesLauncher: ActivityResultLauncher<SpecialRatesContractData> = registerForActivityResult(SpecialRatesContract()) {
        it?.let { data -> presenter.reloadSearch(data) }
    }
    private val occupancyLauncher: ActivityResultLauncher<SearchPreferences> = registerForActivityResult(OccupancyContract()) {
        it?.let { data -> presenter.reloadSearch(data) }
    }
    internal val destinationLauncher: ActivityResultLauncher<DestinationContractData> = registerForActivityResult(DestinationContract()) {
        it?.let { data -> presenter.reloadSearch(data) }
    }
    private val calendarLauncher: ActivityResultLauncher<SearchPreferences> = registerForActivityResult(CalendarContract()) {
        it?.let { data ->
            presenter.reloadSearch(data)
        }
    }
    /**
     * Used both from the professional-rate popup and from the not-logged dialog. Only a successful
     * sign-in notifies the presenter.
     */
    private val signInLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(SignInContract()) {
        if (it) {
            presenter.onUserLogged()
        }
    }

    /**
     * Its capture callback is attached only between onStart and onStop. Its last URI is also read
     * after a storage permission is granted.
     */
    private var screenshotDetector = ScreenshotDetector(this)

    override val lifecycleOwner: RoomDisplayActivity get() = this
    override val toolbarBinding: ToolbarBinding get() = binding.roomDisplayToolbar

    /**
     * setContentView runs before initViews because initViews binds listeners and Compose content
     * onto the inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initViews()
        // An enabled callback tied to this lifecycle takes over back presses. The presenter then
        // decides what back does instead of the default handling.
        onBackPressedDispatcher.addCallback(owner = this) {
            presenter.onBackButtonPressed()
        }
        // Each listener gives a presenter navigation hook a lambda that launches the matching
        // registered launcher.
        listenerNavigateToCheckout()
        listenerNavigateToCurrency()
        listenerNavigateSpecialRates()
        listenerNavigateOccupancy()
        listenerNavigateToDestination()
        listenerNavigateToCalendar()
    }

    /**
     * When the feature flag is on, each detected capture shows the share snackbar for the
     * screenshot's URI.
     */
    override fun onStart() {
        super.onStart()

        if (FeatureFlags.ENABLE_SCREENSHOT) {
            screenshotDetector.registerScreenCaptureCallback { uri ->
                showSnackBar(uri)
            }
        }
    }

    /**
     * Unregistering here pairs with the registration in onStart, so no capture callback survives
     * while the screen is stopped.
     */
    override fun onStop() {
        super.onStop()

        if (FeatureFlags.ENABLE_SCREENSHOT) {
            screenshotDetector.unregisterScreenCaptureCallback()
        }
    }

    /**
     * repeatOnLifecycle(CREATED) runs the block while the activity is at least CREATED and cancels
     * it when the lifecycle drops below that state. The same pattern is repeated for the five
     * listeners that follow.
     */
    private fun listenerNavigateToCheckout() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.checkoutNavigation() { checkoutLauncher.launch(it) }
            }
        }
    }

    private fun listenerNavigateToCurrency() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.currencyNavigation() { currencyLauncher.launch(it) }
            }
        }
    }

    private fun listenerNavigateSpecialRates() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.specialRatesNavigation() { specialRatesLauncher.launch(it) }
            }
        }
    }

    private fun listenerNavigateOccupancy() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.occupancyNavigation() { occupancyLauncher.launch(it) }
            }
        }
    }

    private fun listenerNavigateToDestination() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.destinationNavigation() { destinationLauncher.launch(it) }
            }
        }
    }

    private fun listenerNavigateToCalendar() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.calendarNavigation() { calendarLauncher.launch(it) }
            }
        }
    }

    /**
     * Wires static listeners and Compose content once per creation. Visibility of most sections is
     * set later by the presenter's callbacks.
     */
    private fun initViews() {
        initToolbar(getLabelManager().getLabel(R.string.sbRooms2))
        // Starts loading the hotel extras by hotel code early, so the room modal shown by
        // showModal has data ready.
        modalViewModel.preLoadHotelExtras(parameters.hotelCode)
        binding.appbarLayout.outlineProvider = null
        // Reads the raw extra rather than parameters.hotelCode, relying on the same
        // "extra_hotel_code" key that the launch paths write.
        qubit.hotelCode = intent.getStringExtra("extra_hotel_code")

        binding.roomDisplayHeader.addressTextView.setOnClickListenerCustom {
            presenter.onClickAddress()
        }
        binding.roomDisplayHeader.seeHotelTextView.setOnClickListenerCustom {
            presenter.onClickSeeHotel()
        }
        binding.roomDisplayHeader.hotelMapImageView.setOnClickListener {
            presenter.navigateToHotelMap()
        }
        binding.rdTabs.setOnClickCategoryListener {
            presenter.onClickCategory(it)
        }
        with(toolbarBinding.filterButton) {
            setOnClickListenerCustom {
                presenter.onFilterRatesClicked()
            }
            isVisible = true
        }
        // footer
        binding.bestRateContainerComponent.setContent {
            RoomDisplayFooterComponent({ presenter.onLearnMoreBestRateClicked() })
        }
        //unique selling points
        binding.roomDisplayHeader.roomDisplayUniqueSellingPointsBanner.setContent {
            UniqueSellingPoints(
                uniqueSellingPointsScreen = UniqueSellingPointsCurrentScreen.ROOM_DISPLAY,
                openUrl = { presenter.openDeepLinkOrWebView(it) }
            )
        }

        setupHeaderView()


        // Each click builds a new sheet from the presenter's current filters and rates. The chosen
        // filters go back through applyRateFilters.
        binding.rdFilters.setOnClickListener {
            val bottomSheetDialog = RoomDisplayFiltersSheet()
            bottomSheetDialog.render(
                presenter.rateFilters,
                presenter.getRates(),
                { presenter.applyRateFilters(it) },
            )
            bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.tag)
        }
        binding.roomDisplayCheckPriceView.render { presenter.openPriceCalendar() }

        binding.personalizedUserMessage.setContent {
            RedeemPointsMessageComponent(presenter)
        }

        binding.roomDisplayNextTierMessage.setContent {
            NextTierComponent()
        }

        binding.roomDisplayListTriplePointsBanner.setContent {
            TriplePointsComponent()
        }
        binding.rdProfesionalRateComposable.setContent {
            ProfessionalRatePopup(
                model = professionalRateViewModel,
                navigateSignIn = { signInLauncher.launch(Unit) }
            )
        }

        // The click is routed through ChangeDatesNoAvailReference built around the presenter.
        binding.notAvailableRatesComposeView.setContent {
            RoomDisplayRateNotAvailableComponent(onClick = ChangeDatesNoAvailReference(presenter)::invoke)
        }
    }

    private fun setupHeaderView() {
        binding.roomDisplayHeader.itemEditSearch.onLocationClickListener = {
            presenter.openLocationAutocomplete()
        }
        binding.roomDisplayHeader.itemEditSearch.onDatesClickListener = {
            presenter.openCalendar()
        }
        binding.roomDisplayHeader.itemEditSearch.onOccupancyClickListener = {
            presenter.openOccupancy()
        }
        binding.roomDisplayHeader.itemEditSearch.onSpecialRatesClickListener = {
            presenter.openSpecialRates()
        }
    }

    /**
     * Shows the empty state. When the minimum-stay condition holds, the button opens the calendar.
     * Otherwise a minimum-night message for minLosForHotel is shown, and the click reports both
     * values back to the presenter.
     */
    override fun showNoAvailability(
        minLOSConditionMet: Boolean,
        minLosForHotel: Int,
        nearHotels: List<NearbyHotelViewModel>,
    ) {
        renderNearHotels(nearHotels)
        binding.roomDisplayNoAvailabilityView.isVisible = true
        binding.roomDisplayListTriplePointsBanner.isVisible = false
        if (minLOSConditionMet) {
            binding.roomDisplayNoAvailabilityView.render(
                presenter::openCalendar
            )
        } else {
            binding.roomDisplayNoAvailabilityView.renderNoMinLos(minLosForHotel) {
                presenter.onChangeDateNoMinLosClicked(minLOSConditionMet, minLosForHotel)
            }
        }
        // Hiding runs last, so the list, tabs, filters, warnings and best-rate footer are off
        // regardless of what earlier calls had shown.
        hideAvailabilityViews()
    }

    /**
     * These are the views that showCategories and the warning methods turn back on when
     * availability returns.
     */
    private fun hideAvailabilityViews() {
        binding.rdFilters.isVisible = false
        binding.rdFiltersNotRates.isVisible = false
        binding.notAvailableRatesComposeView.isVisible = false
        binding.notAvailableRatesContent.isVisible = false
        binding.rdTabs.isVisible = false
        binding.rdTabsDivider.isVisible = false
        binding.roomRecyclerView.isVisible = false
        binding.notMemberBannerTextView.isVisible = false
        toggleBestRateLayout(false)
    }

    /**
     * The title and pager are shown only when the list is non-empty. An empty list hides them and
     * leaves the pager's adapter unchanged.
     */
    private fun renderNearHotels(nearHotels: List<NearbyHotelViewModel>) {
        binding.roomsDisplayNearbyHotelsTitle.visibility =
            if (nearHotels.isNotEmpty()) View.VISIBLE else View.GONE
        binding.roomsDisplayNearbyHotelsPager.visibility =
            if (nearHotels.isNotEmpty()) View.VISIBLE else View.GONE

        if (nearHotels.isNotEmpty()) {
            binding.roomsDisplayNearbyHotelsPager.adapter =
                NearHotelsAdapter(nearHotels, {
                    presenter.openPriceCalendar(it)
                })
            binding.roomsDisplayNearbyHotelsPager.displayLeftRightEdges(20.toDp().toInt())
            // Preselect a central item that maps to the first hotel of the dataset
            val startPosition = Int.MAX_VALUE / 2
            // The guard above keeps nearHotels.size above zero. startPosition is 1073741823, so
            // for 4 hotels the offset is 3 and the pager starts at item 1073741820, a multiple of
            // the list size.
            val startOffset = startPosition % nearHotels.size
            binding.roomsDisplayNearbyHotelsPager.setCurrentItem(startPosition - startOffset, false)
        }
    }

    /**
     * The sheet receives only the room code and gets its data from ModalRoomViewModel, which
     * displayRooms fills with every shown room.
     */
    internal fun showModal(roomVM: RoomViewModel) {
        val modalBottomSheet = ModalRoom.newInstance(roomVM.code)
        modalBottomSheet.show(supportFragmentManager, "ModalBottomSheet")
    }

    /**
     * @param horizontalMargin Desired margin at the edges of the ViewPager2, the margins between pages will be 2 times the given value.
     * @param offscreenLimit How many pages will be offscreen.
     */
    private fun ViewPager2.displayLeftRightEdges(horizontalMargin: Int, offscreenLimit: Int = 1) {
        this.apply {
            this.offscreenPageLimit = offscreenLimit
            // Each page is shifted by twice the edge margin per unit of position, pulling
            // neighbouring pages inward so their edges peek in.
            val margin = 2 * horizontalMargin
            // For example, with horizontalMargin 40 px, margin is 80 and the page at position 1
            // moves 80 px left.
            setPageTransformer { page, position -> page.translationX = -margin * position }

            // Adds horizontalMargin on both sides of every page. This sums to margin between two
            // pages, matching the translation above.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.right = horizontalMargin
                    outRect.left = horizontalMargin
                }
            })
            (getChildAt(0) as? RecyclerView)?.apply {
                // Padding the pager's inner RecyclerView by margin, with clipping to padding off,
                // keeps the side pages drawn inside the padded edges. If the first child is not a
                // RecyclerView, this step is skipped.
                setPadding(margin, 0, margin, 0)
                clipToPadding = false
            }
        }
    }

    /**
     * The inverse of showNoAvailability for the main sections. It shows the tabs, list, filters
     * and banner, and hides the empty state and nearby hotels.
     */
    override fun showCategories() {
        binding.rdTabs.isVisible = true
        binding.rdTabsDivider.isVisible = true
        binding.roomRecyclerView.isVisible = true
        binding.rdFilters.isVisible = true
        binding.roomDisplayListTriplePointsBanner.isVisible = true
        binding.roomDisplayNoAvailabilityView.isVisible = false
        binding.roomsDisplayNearbyHotelsTitle.isVisible = false
        binding.roomsDisplayNearbyHotelsPager.isVisible = false
    }

    /**
     * Only the first call builds the adapter. Later calls keep the showDiscount, isTaxIncluded and
     * showTooltip values passed the first time.
     */
    override fun setUpListView(showDiscount: Boolean, isTaxIncluded: Boolean, showTooltip: Boolean) {
        if (adapter == null) {
            val rateListener = RateListener(presenter)
            adapter = RoomExpandableAdapter(
                rateListener,
                showDiscount,
                isTaxIncluded,
                showTooltip,
                onShowModal = ::showModal
            )
            // The expandable manager wraps the adapter. It must be attached to the same
            // RecyclerView to drive group expand and collapse animations.
            recyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null)
            binding.roomRecyclerView.adapter =
                recyclerViewExpandableItemManager?.createWrappedAdapter(requireNotNull(adapter))
            //Disable default animation for adapter
            val animator = binding.roomRecyclerView.itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
            //Attach manager for animation
            recyclerViewExpandableItemManager?.attachRecyclerView(binding.roomRecyclerView)
        }
    }

    /**
     * The snackbar is built on the first call and shown again on later calls.
     */
    override fun showFreeUpgradeBreakfast() {
        if (vipFreeBreakfastSnackbar == null) {
            vipFreeBreakfastSnackbar = makeSnackbarVipFreeBreakfast(binding.root, context = this)
        }
        vipFreeBreakfastSnackbar?.show()
    }

    override fun displayCategories(
        categoryTabViewModels: List<CategoryTabViewModel>,
        currentCategoryPosition: Int
    ) {
        binding.rdTabs.displayAndSelectCategories(categoryTabViewModels, currentCategoryPosition)
    }

    override fun displayHotel(hotelViewModel: HotelViewModel) {
        binding.roomDisplayHeader.hotelNameRDTextView.text = hotelViewModel.name
        binding.roomDisplayHeader.addressTextView.text = hotelViewModel.address

        binding.roomDisplayHeader.roomDisplayHotelCarousel.setupWithViewModel(
            hotelViewModel.images,
            hotelViewModel.coBrand,
            findIconResourceId(hotelViewModel.brand, "rhg_brand_", "_white"),
            showCounter = false,
            openCategoryGallery = { presenter.openCategoryGallery() },
            openFullScreenGallery = { presenter.openCategoryGallery() },
        )
    }

    /**
     * The rooms go both to the modal view model and to the adapter. The list then collapses, and
     * group 0 is expanded when at least one group exists, so the first room opens.
     */
    override fun displayRooms(roomViewModels: List<RoomViewModel>) {
        binding.roomRecyclerView.visibility = View.VISIBLE
        modalViewModel.setRooms(roomViewModels.map { Room(it) })
        adapter?.rooms = roomViewModels
        recyclerViewExpandableItemManager?.collapseAll()
        if ((recyclerViewExpandableItemManager?.groupCount ?: 0) > 0) {
            recyclerViewExpandableItemManager?.expandGroup(0)
        }
    }

    override fun showRateUnavailableForBookingError() {
        showServiceAlertError(null, R.string.errBoRateUnavailableForBooking)
    }

    override fun showNoPointsRatesAvailable() {
        displayPointsNotAvailableWarning()
    }

    /**
     * presenter.viewReady is handed to the alert as its callback.
     */
    override fun showRoomClosedError() {
        showServiceAlertError(null, R.string.errBoRoomClosed) {
            presenter.viewReady()
        }
    }

    override fun renderHeader(searchPreferences: SearchPreferences) {
        binding.roomDisplayHeader.itemEditSearch.render(searchPreferences)
    }

    /**
     * When true, the scroll area, filters and tabs are hidden and the check-price view is shown.
     * When false, this reverses, but the no-availability view is not changed.
     */
    override fun renderFlexibleDates(isVisible: Boolean) {
        binding.scrollView.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.rdFilters.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.rdTabs.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.rdTabsDivider.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.roomDisplayCheckPriceView.visibility = if (!isVisible) View.GONE else View.VISIBLE
        if (isVisible) {
            binding.roomDisplayNoAvailabilityView.isVisible = false
        }
    }

    override fun showFiltersDot(hasFilter: Boolean) {
        binding.rdFilters.showDot(hasFilter)
    }

    /**
     * Collapses the app bar by animating its behavior's top offset from 0 to minus the header
     * height over ONE_SECOND. A 600 px header, for example, ends at -600. Nothing happens when no
     * AppBarLayout.Behavior is set.
     */
    override fun scrollToRates() {
        val params = binding.appbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        (params.behavior as AppBarLayout.Behavior?)?.let { behaviour ->
            val valueAnimator = ValueAnimator.ofInt()
            valueAnimator.interpolator = DecelerateInterpolator()
            valueAnimator.addUpdateListener {
                // requestLayout on each frame makes the new offset take effect during the
                // animation.
                behaviour.setTopAndBottomOffset(it.animatedValue as Int)
                binding.appbarLayout.requestLayout()
            }
            valueAnimator.setIntValues(0, binding.roomDisplayHeader.headerConstraintLayout.height * (-1))
            valueAnimator.duration = ONE_SECOND
            valueAnimator.start()
        }
    }

    /**
     * Reloads the rates of the room with roomId after a 150 ms post on the list. It does nothing
     * if setUpListView has not yet created the adapter.
     */
    override fun displayRates(roomId: String, rateSectionViewModels: List<RateViewModel>) {
        binding.roomRecyclerView.postDelayed({
            adapter?.reloadRates(roomId, rateSectionViewModels)
        }, 150)
    }

    override fun displayCurrency(currency: Currency) {
        toolbarBinding.filterButton.text = currency.getShortLabel(getLabelManager())
    }

    /**
     * Hides the text variant and shows the rating image. Its URL and its content description are
     * both built from bubbleRating's string form.
     */
    override fun displayRating(hotelRating: RatingResponse) {
        with(binding.roomDisplayHeader) {
            review.tripadvisorTexView.isVisible = false
            review.root.isVisible = true
            review.tripadvisorImageView.loadMedia(path = completeImageTripadvisorUrl(hotelRating.bubbleRating.toString()))
            review.tripadvisorImageView.contentDescription = getLabelManager().getLabel(
                R.string.cdTripAdvisorRatingValue,
                hotelRating.bubbleRating.toString()
            )
        }
    }

    /**
     * An external hotel hides the member-only sections and shows the external booking bar. Other
     * hotels get the reverse. The bar's content is set on every call either way.
     */
    override fun displayBottomBarExternalHotel(isExternalHotel: Boolean) {
        with(binding) {
            roomDisplayHeader.roomDisplayHeaderShadow.visibility =
                if (!isExternalHotel) View.VISIBLE else View.GONE
            personalizedUserMessage.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            roomDisplayNextTierMessage.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            rdTabs.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            rdTabsDivider.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            roomDisplayListTriplePointsBanner.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            qubitWindowFragment.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            roomdisplayNestedScroll.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            scrollView.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            rdFilters.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            rdProfesionalRateComposable.visibility = if (!isExternalHotel) View.VISIBLE else View.GONE

            binding.bottomBarExternalHotel.setContent {
                BottomRoomDisplayComponent(presenter::openExternalBooking)
            }

            bottomBarExternalHotel.visibility = if (!isExternalHotel) View.GONE else View.VISIBLE
        }
    }

    /**
     * The messages are always composed, but the container is visible only for hotels that are not
     * external.
     */
    override fun displayTemporaryMessages(messages: List<String>, isExternalHotel: Boolean) {
        binding.roomDisplayHeader.optionalMessageRDContainer.apply {
            visibility = if (!isExternalHotel) View.VISIBLE else View.GONE
            setThemedContent {
                TemporaryMessagesComponent(messages)
            }
        }
    }

    override fun selectTab(category: Int) {
        binding.rdTabs.selectTab(category)
    }

    /**
     * The dialog cannot be dismissed by cancel. Accepting first tells the presenter which rate to
     * book, then launches sign-in, whose success reaches presenter.onUserLogged.
     */
    override fun showNotLoggedAlert(rate: RateViewModel) {
        CustomDialogView(
            context = this@RoomDisplayActivity,
            dialogBody = DialogBody(
                title = "",
                body = getLabelManager().getLabel(R.string.rdInOrderToBookWithAPoints),
                acceptButton = getLabelManager().getLabel(R.string.rdSignIn),
                cancelButton = getLabelManager().getLabel(R.string.rdReturnToRooms),
                icon = R.drawable.ic_info_red
            ),
            onAccept = {
                presenter.onSignInClicked(rate = rate)
                signInLauncher.launch(Unit)
            },
            isCancelable = false
        ).show()
    }

    /**
     * Accepting asks the presenter to switch to cash rates. Unlike the sign-in dialog, this one
     * can be cancelled.
     */
    override fun showNotEnoughPoints() {
        CustomDialogView(
            context = this,
            dialogBody = DialogBody(
                title = getLabelManager().getLabel(R.string.appRdNotEnoughPoints),
                body = getLabelManager().getLabel(R.string.appRdYouDontHaveEnoughPointsToThisOption),
                acceptButton = getLabelManager().getLabel(R.string.rdShowRatesInCash),
                cancelButton = getLabelManager().getLabel(R.string.appBpClose),
                icon = R.drawable.ic_info_red
            ),
            onAccept = {
                presenter.onShowRatesClicked()
            },
            isCancelable = true
        ).show()
    }

    /**
     * The presenter is told about resume and pause after the activity's own handling.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * The compose warning appears only for NOT_AVAILABLE with ENABLE_PACSEARCH on. Every other
     * case shows the text banner with the special-rate-unavailable label.
     */
    override fun displayNotAvailableWarning(rateNoAvailability: RateNoAvailability) {
        if (rateNoAvailability == RateNoAvailability.NOT_AVAILABLE && FeatureFlags.ENABLE_PACSEARCH) {
            binding.notAvailableRatesComposeView.isVisible = true
            binding.notAvailableRatesContent.isVisible = false
        } else {
            binding.notAvailableRatesComposeView.isVisible = false
            binding.notAvailableRatesContent.isVisible = true
            binding.checkConditionLabel.text =
                getLabelManager().getLabel(R.string.rdSpecialRateNotAvailable)
        }
    }

    /**
     * Reuses the same text banner as displayNotAvailableWarning with a points label, so the two
     * overwrite each other's text.
     */
    override fun displayPointsNotAvailableWarning() {
        binding.notAvailableRatesContent.isVisible = true
        binding.checkConditionLabel.text = getLabelManager().getLabel(R.string.rdPointsNotAvailable)
    }

    /**
     * shouldShow decides visibility, and the filter texts and icon are set every time.
     */
    override fun showNotRatesAvailableWarning(showBanner: Boolean) {
        binding.rdFiltersNotRates.render(
            title = getLabelManager().getLabel(R.string.appRdThereAreNoRatesThatMeetFilterCriteria),
            description = getLabelManager().getLabel(R.string.appRdWeRecommendRemoveFiltersToGetMoreResults),
            icon = R.drawable.ic_rd_filters_red,
            shouldShow = showBanner
        )
    }

    override fun hideNotAvailableWarning() {
        binding.notAvailableRatesComposeView.isVisible = false
        binding.notAvailableRatesContent.isVisible = false
    }

    override fun toggleBestRateLayout(show: Boolean) {
        with(binding) {
            bestRateContainerComponent.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showBecomeAMember() {
        binding.notMemberBannerTextView.isVisible = true
    }

    override fun hideBecomeAMember() {
        binding.notMemberBannerTextView.isVisible = false
    }

    /**
     * Handles only the screenshot storage request codes. Other codes go to the superclass alone.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // request codes used by the screenshot permission requests
        when (requestCode) {
            REQUEST_CODE_READ_STORAGE,
            REQUEST_CODE_MEDIA_STORAGE -> {
                // The share snackbar appears only when the first result is granted and the
                // detector has already kept a screenshot URI.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    screenshotDetector.uriScreenShot?.let { showSnackBar(it) }
                }
            }
        }
    }

    /**
     * The snackbar stays 10000 ms, a custom duration in milliseconds. Sharing happens only if
     * presenter.shareRDModel is non-null. Its hotel name and deep link fill the share text sent
     * with the screenshot URI.
     */
    private fun showSnackBar(
        uriScreenshot: Uri,
    ) {
        Snackbar.make(
            binding.root,
            getLabelManager().getLabel(R.string.appScreenShotDescription),
            10000
        )
            .setAction(getLabelManager().getLabel(R.string.appScreenShotButton)) {
                presenter.shareRDModel?.let {
                    presenter.shareScreenShot(
                        uriScreenshot,
                        getLabelManager().getLabel(
                            R.string.appRdShareHotel,
                            it.hotelName,
                            it.deeplinkRD
                        )
                    )
                }
            }
            .setActionTextColor(
                ContextCompat.getColor(
                    this@RoomDisplayActivity,
                    R.color.white
                )
            )
            .setBackgroundTint(
                ContextCompat.getColor(
                    this@RoomDisplayActivity,
                    R.color.black
                )
            )
            .show()
    }

    /**
     * Created in setUpListView with the activity's presenter, so roomPresenter and presenter are
     * the same object.
     */
    private inner class RateListener(private val roomPresenter: RoomDisplayPresenter) :
        RoomChildViewHolder.RateListener {
        /**
         * The rate is stored in the presenter first. The click reaches presenter.onClickRate only
         * through the callback of the professional-rate check.
         */
        override fun onClickRate(rate: RateViewModel) {
            presenter.preserveRate(rate)
            professionalRateViewModel.checkRate(rate) {
                presenter.onClickRate(rate)
            }
        }

        override fun onClickConditions(rateId: String) {
            roomPresenter.onClickConditions(rateId)
        }

        override fun onClickGallery(gallery: List<ExternalImage>?, position: Int) {
            roomPresenter.onClickGallery(gallery, position)
        }

        override fun onClickSeeMoreRates(roomId: String, alternateId: String?) {
            roomPresenter.onClickSeeMoreRates(roomId, alternateId)
        }
    }
}
