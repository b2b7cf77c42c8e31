/*
 * Shows one hotel's location and arrival details: a map marker, the address, temporary messages, a
 * list of ways to arrive and a price bar. Each of these is pushed in by the presenter through
 * HotelMapView callbacks. The map is delivered asynchronously. The CompletableDeferred `map`
 * bridges that gap, so displayAddress can run before onMapReady and still place the marker once
 * the map exists. After finishLoading, a scroll listener keeps the deepest scroll percentage
 * reached, and onDestroy reports that value to the presenter.
 */
package com.fenleren.hotels.hotelmap.view

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.extensions.addBottomPaddingFromView
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getMarkerBitMapDescriptor
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ActivityHotelMapBinding
import com.fenleren.hotels.hotelmap.domain.HowToArrive
import com.fenleren.hotels.hotelmap.presenter.HotelMapPresenter
import com.fenleren.hotels.hotelmap.presenter.HotelMapView
import com.fenleren.hotels.hotelmap.presenter.viewmodel.HotelAddressViewModel
import com.fenleren.hotels.hotelmap.view.adapter.HowToArriveAdapter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val ZOOM_LEVEL = 18.0f

class HotelMapActivity : BaseActivity(), HotelMapView, OnMapReadyCallback {

    /**
     * NONE skips locking, so the binding must only be touched from the main thread. It is first
     * built when onCreate calls setContentView.
     */
    private val binding: ActivityHotelMapBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHotelMapBinding.inflate(layoutInflater)
    }

    /**
     * Koin resolves this lazily on first access, which is bindWithPresenter in onCreate. The
     * activity is passed twice, and the hotel code comes from the launching intent; it is null if
     * that extra is missing.
     */
    val presenter: HotelMapPresenter by viewModel {
        parametersOf(
            this,
            this,
            intent.getStringExtra("extra_hotel_code")
        )
    }
    /**
     * Completed once in onMapReady. Any coroutine awaiting it suspends until then and afterwards
     * gets the map immediately.
     */
    val map = CompletableDeferred<GoogleMap>()

    /**
     * Only ever grows and stays 0 if finishLoading never runs. For example, scrolling to 40 and
     * back to 10 leaves 40.
     */
    private var percentScrollViewed: Int = 0
    /**
     * Filled in initViews and passed to getPercentScrollViewed on every scroll change.
     */
    private var screenHeight: Int = 0

    override val toolbarBinding get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before initViews, because findFragmentById there looks up
        // the map fragment inside it.
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar()
        binding.nestedScrollView.addBottomPaddingFromView(binding.openCalendarPrice)
        screenHeight = getScreenHeight()
        // Directions handling lives in the presenter; the view only forwards the click.
        binding.getDirectionsButton.setOnClickListenerCustom {
            presenter.onGetDirectionsButtonClicked()
        }
        (supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Completing here resumes a displayAddress coroutine that is already waiting for the map.
        map.complete(googleMap)
        googleMap.uiSettings.setAllGesturesEnabled(true)
        binding.mapTypesImpageView.setOnClickListenerCustom {
            // Toggles between two types. Any type other than NORMAL, not just SATELLITE, switches
            // back to NORMAL.
            googleMap.mapType = if (googleMap.mapType == GoogleMap.MAP_TYPE_NORMAL) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        }
        // Keep the outer scroll view from stealing touch gestures meant for the map
        binding.scrollMap.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning false lets the down event go on to the view's own handling.
                MotionEvent.ACTION_DOWN -> {
                    binding.nestedScrollView.requestDisallowInterceptTouchEvent(true)
                    return@setOnTouchListener false
                }
                else -> {
                    // Every later event of the gesture is reported as consumed by this listener.
                    return@setOnTouchListener true
                }
            }
        }
    }

    override fun displayAddress(hotelAddressViewModel: HotelAddressViewModel) {
        binding.hotelNameTextView.text = hotelAddressViewModel.name
        // With a null address, the address view's text and visibility are left as they were.
        hotelAddressViewModel.address?.let { hotelAddress ->
            binding.addressTextView.text = "${hotelAddress.street}, ${hotelAddress.city}"
            binding.addressTextView.visibility = View.VISIBLE
        }
        lifecycleScope.launch {
            // The block restarts each time the activity reaches RESUMED and is cancelled when it
            // leaves. After the map is ready, every resume calls addMarker again, which adds
            // another marker and re-centres the camera.
            this@HotelMapActivity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val googleMap = map.await()
                addMarker(googleMap, hotelAddressViewModel)
            }
        }
    }

    /**
     * Converts the hotel coordinates into a LatLng, draws the brand-specific marker there and
     * centres the camera on it. Any exception is only printed, leaving the map without a marker.
     */
    fun addMarker(googleMap: GoogleMap, hotelAddressViewModel: HotelAddressViewModel) {
        try {
            val location = LatLng(
                hotelAddressViewModel.coordinates.latitude,
                hotelAddressViewModel.coordinates.longitude
            )
            val markerBitMapDescriptor = this.getMarkerBitMapDescriptor(
                hotelAddressViewModel.brand,
                true
            )
            googleMap.addMarker(
                MarkerOptions()
                    .position(location)
                    .icon(markerBitMapDescriptor)
            )
            // Zoom 18 is street level on the Maps zoom scale.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18F))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun displayTemporaryMessages(temporaryMessages: List<String>) {
        // The container is made visible even when the list is empty.
        binding.optionalMessageComposeContainer.run {
            this.visibility = View.VISIBLE

            setThemedContent {
                CollapsibleTextExpanding(
                    CollapsibleItemsState(
                        temporaryMessages.map {
                            // One item per message, each with the info icon. Link taps inside the
                            // text are forwarded to the presenter.
                            CollapsibleItem(
                                it,
                                R.drawable.ic_info_label,
                                "info",
                                true
                            )
                        }
                    ),
                    RadissonHotelTheme.colors.white,
                    RadissonHotelTheme.typography.body2,
                    onLinkClick = {
                        presenter.onLinkClicked(it)
                    }
                )
            }
        }
    }

    override fun displayHowToArrives(howToArrives: List<HowToArrive>) {
        // The whole adapter is replaced, so each call shows exactly the given list.
        binding.transportRecyclerView.adapter = HowToArriveAdapter(howToArrives)
    }

    override fun displayToolbarHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun hideHowToArrive() {
        // Only the label is hidden; the recycler view keeps whatever adapter it has.
        binding.transportLabelTextView.visibility = View.GONE
    }

    override fun showPriceBottomBar(isVisible: Boolean) {
        // The book-now fragment and the calendar price bar are always shown or hidden together.
        binding.bookNowFragment.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.openCalendarPrice.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun finishLoading() {
        hideLoadingDialog()
        // Registers a new listener on each call. The view tree observer fires for scroll changes
        // anywhere in the window.
        binding.hotelMapContainer.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.nestedScrollView.scrollY
            val scrollViewPercent = getPercentScrollViewed(
                scrollY,
                binding.hotelMapContainer,
                binding.nestedScrollView,
                screenHeight
            )
            // Keep the highest scroll percentage reached
            if (scrollViewPercent > percentScrollViewed) {
                percentScrollViewed = scrollViewPercent
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes. Each new activity instance then
        // starts counting again from 0.
        presenter.onViewNotVisible(percentScrollViewed)
    }
}
