/*
 * Shows a hotel's nearby points of interest on a map and in lists, acting as the view half of a
 * presenter pair. onCreate inflates the layout, binds the presenter and asks it for a map
 * provider. It then creates the map with presenter::load as its ready callback, so loading starts
 * only once the map is ready. The presenter calls back the display methods to fill the header,
 * summary, markers, filter grid and list. finishLoading starts tracking the highest percentage of
 * the reviews section viewed, and onDestroy reports that maximum to the presenter.
 */
package com.fenleren.hotels.atractions.view

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.atractions.domain.models.PoiType
import com.fenleren.hotels.atractions.presenter.HotelAttractionsPresenter
import com.fenleren.hotels.atractions.presenter.HotelAttractionsView
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.atractions.view.adapter.PoiTypesAdapter
import com.fenleren.hotels.atractions.view.adapter.PoisAdapter
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.HotelSummary
import com.fenleren.hotels.common.domain.PoiTypeEnum
import com.fenleren.hotels.common.extensions.addBottomPaddingFromView
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ActivityHotelAttractionsBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.PoiMapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * How many lines the collapsible short description shows before it is expanded.
 */
private const val DEFAULT_LINES = 6

class HotelAttractionsActivity : BaseActivity(), HotelAttractionsView {


    /**
     * Inflated on first access with no locking; setContentView in onCreate is the first use, and
     * toolbarBinding returns its toolbar.
     */
    private val binding: ActivityHotelAttractionsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHotelAttractionsBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through Koin with the activity passed twice and the hotel code from the
     * "extra_hotel_code" extra, which is null when the intent lacks it.
     */
    private val presenter: HotelAttractionsPresenter by viewModel {
        parametersOf(this, this, intent.getStringExtra("extra_hotel_code"))
    }

    /**
     * Highest percentage of the reviews section seen so far; it only rises and is sent to the
     * presenter in onDestroy.
     */
    private var percentScrollViewed: Int = 0

    /**
     * Set once in initViews and passed to getPercentScrollViewed on every scroll change.
     */
    private var screenHeight: Int = 0
    /**
     * Created only when displayPoiTypes gets a null selection, so that call must come first;
     * refreshing before it throws UninitializedPropertyAccessException.
     */
    private lateinit var poiTypesAdapter: PoiTypesAdapter

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()

        bindWithPresenter(presenter)
        // The map is created inside the provider callback, so the map must exist and report ready
        // before presenter.load runs.
        presenter.getMapProvider { mapProvider ->
            val onReadyListener = presenter::load
            binding.mapContainer.create(savedInstanceState, mapProvider, onReadyListener)
            //needed to scroll map on nested scroll view
            binding.scrollMap.setOnTouchListener { _, event ->
                when (event.action) {
                    // On touch down the scroll view is told not to intercept the gesture, so a
                    // drag over the map moves the map rather than the page; returning false leaves
                    // the event unconsumed, while every other action is consumed.
                    MotionEvent.ACTION_DOWN -> {
                        binding.nestedScrollView.requestDisallowInterceptTouchEvent(true)
                        false
                    }
                    else -> true
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        binding.mapContainer.onResume()
    }


    private fun initViews() {
        initToolbar()
        // The price bar is passed in so the scroll view's bottom padding is derived from that
        // view.
        binding.nestedScrollView.addBottomPaddingFromView(
            binding.openCalendarPrice
        )
        screenHeight = this.getScreenHeight()

    }

    override fun displayHotelHeader(temporaryMessages: List<String>) {
        binding.hotelHeaderContactsView.visibility = View.VISIBLE
        // Each link tapped in the header goes to the presenter, which chooses between a deep link
        // and a web view.
        binding.hotelHeaderContactsView.render(temporaryMessages){
            link ->  presenter.openDeepLinkOrWebView(link)
        }

    }

    override fun displaySummaryInfo(hotelSummary: HotelSummary) {
        // A null title keeps the layout's text, and a null description leaves the compose
        // container at its layout visibility.
        hotelSummary.title?.let {
            binding.titleTextView.text = it
        }
        hotelSummary.shortDescription?.let {
            binding.descriptionComposeContainer.visibility = View.VISIBLE
            binding.descriptionComposeContainer.setThemedContent {
                CollapsibleTextExpanding(
                    CollapsibleItemsState(
                        listOf(
                            CollapsibleItem(
                                text = hotelSummary.shortDescription
                            )
                        )
                    ),
                    RadissonHotelTheme.colors.white,
                    RadissonHotelTheme.typography.body1,
                    maxLines = DEFAULT_LINES
                )
            }
        }
    }

    override fun displayHotelMarker(poiMapViewModel: PoiMapViewModel) {
        binding.mapContainer.addHotelMarker(poiMapViewModel)
    }

    override fun showPriceBottomBar(isVisible: Boolean) {
        binding.bookNowFragment.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.openCalendarPrice.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun displayPois(pois: List<PoiModel>, distanceUnits: DistanceUnits) {
        // The suffix joins the raw number_format_2f string, the unit's enum name as written and a
        // localized label with spaces; no number is formatted here.
        binding.mapContainer.addMarkersWithInfoWindow(
            markers = pois,
            subtitleSuffix = "${getString(R.string.number_format_2f)} ${distanceUnits.name} ${labelManager.getLabel(R.string.appWeFromTheHotel)}"
        )

        // Every call replaces the adapter, so the list always shows exactly the latest pois.
        binding.attractionsRecyclerView.adapter = PoisAdapter(pois, distanceUnits)
    }

    override fun displayPoiTypes(poiTypes: List<PoiType>, poiTypeSelected: String?) {
        // A null selection means the grid is being built for the first time; otherwise the
        // existing adapter is refreshed in place with the chosen type.
        if (poiTypeSelected == null) {
            poiTypesAdapter = PoiTypesAdapter(
                poiTypes = poiTypes,
                listener = { onPoiTypeClicked(it) })
            binding.filtersGridView.adapter = poiTypesAdapter
        } else{
            poiTypesAdapter.refresh(
                poiTypes = poiTypes,
                poiTypeSelected = poiTypeSelected
            )
        }
    }


    private fun onPoiTypeClicked(poiType: PoiTypeEnum) {
        presenter.onPoiTypeClicked(poiType)
    }

    override fun displayToolbarHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun finishLoading() {
        // Each call registers another listener on the reviews view's tree observer; none is
        // removed here.
        binding.rootHotelReviews.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.nestedScrollView.scrollY
            val currentViewPercentScrollViewed = getPercentScrollViewed(
                scrollY,
                root = binding.rootHotelReviews,
                scrollView = binding.nestedScrollView,
                screenHeight = screenHeight
            )
            // Keeps the maximum: reaching 40 and scrolling back to 10 leaves 40 stored.
            if (currentViewPercentScrollViewed > percentScrollViewed) {
                percentScrollViewed = currentViewPercentScrollViewed
            }
        }
    }

    override fun showPoisNotFoundError() {
        showServiceAlertError(message = labelManager.getLabel(R.string.appGeneralErrPoiNotFound))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy and reports the peak percentage, not the final scroll
        // position.
        presenter.onViewNotVisible(percentScrollViewed)
    }

}
