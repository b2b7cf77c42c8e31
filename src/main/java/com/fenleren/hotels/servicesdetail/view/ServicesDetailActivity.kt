/*
 * Shows a hotel's services screen. The presenter comes from Koin, with this activity passed twice
 * and the hotel code taken from the intent. It pushes content back through the view callbacks:
 * amenities list, header messages, service sections, price bar and toolbar title. onCreate
 * inflates the layout, sets up views and click listeners, then binds the presenter. Once
 * finishLoading runs, a scroll listener records the deepest scroll percentage, which onDestroy
 * hands to the presenter.
 */
package com.fenleren.hotels.servicesdetail.view

import android.os.Bundle
import androidx.core.view.isVisible
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.addBottomPaddingFromView
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.databinding.ActivityServicesDetailBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel
import com.fenleren.hotels.servicesdetail.presenter.ServicesDetailPresenter
import com.fenleren.hotels.servicesdetail.presenter.ServicesDetailView
import com.fenleren.hotels.servicesdetail.view.adapter.ServicesListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ServicesDetailActivity : BaseActivity(), ServicesDetailView {

    /**
     * Created on first access, with no locking; setContentView in onCreate is the first access.
     */
    private val binding: ActivityServicesDetailBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityServicesDetailBinding.inflate(layoutInflater) }
    /**
     * getStringExtra returns null when the extra is missing, and that null is passed on as the
     * third parameter.
     */
    val presenter: ServicesDetailPresenter by viewModel {
        parametersOf(
            this,
            this,
            intent.getStringExtra("extra_hotel_code")
        )
    }
    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Highest scroll percentage seen so far; it starts at 0, so any positive reading replaces it.
     */
    private var percentScrollViewed = 0
    /**
     * Read once in initViews and reused by every scroll callback.
     */
    private var screenHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()

        bindWithPresenter(presenter)
    }

    private fun initViews() = with(binding) {
        initToolbar()
        // If no fragment has this tag, a null view goes to addBottomPaddingFromView.
        val fragment = supportFragmentManager.findFragmentByTag("openCalendarPrice")
        wrapperScrollView.addBottomPaddingFromView(fragment?.view)
        screenHeight = this@ServicesDetailActivity.getScreenHeight()
        meetingsButton.setOnClickListenerCustom { presenter.onMeetingsButtonClicked() }
        spaServicesButton.setOnClickListenerCustom { presenter.onSpaButtonClicked() }
        weddingsButton.setOnClickListenerCustom { presenter.onWeddingsButtonClicked() }
    }

    override fun displayAmenities(amenitiesViewModel: List<ServiceViewModel>) = with(binding) {
        // Marks the list as keeping a fixed size when its adapter contents change.
        amenitiesRecyclerView.setHasFixedSize(true)
        // Each call replaces the adapter with a new one built from the given list.
        amenitiesRecyclerView.adapter = ServicesListAdapter(amenitiesViewModel)
    }

    override fun displayHotelHeader(temporaryMessages: List<String>) {
        binding.hotelHeaderReviewsView.isVisible = true
        // Links tapped in the header are sent to the presenter, which opens them as a deep link or
        // web view.
        binding.hotelHeaderReviewsView.render(temporaryMessages, { link ->
            presenter.openDeepLinkOrWebView(link)
        })
    }

    override fun toggleChargeableServicesLabel(shouldShow: Boolean) {
        binding.chargeableLabelContainer.isVisible = shouldShow
    }

    override fun showPriceBottomBar(isVisible: Boolean) {
        // The book-now fragment and the calendar price view are always shown or hidden together.
        binding.bookNowFragment.isVisible = isVisible
        binding.openCalendarPrice.isVisible = isVisible
    }

    override fun displayToolbarHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun displayMeetingsService() {
        binding.meetingsEventsLabelWrapper.isVisible = true
    }

    override fun displaySpaService() {
        binding.spaServicesWrapper.isVisible = true
    }

    override fun displayWeddingsService() {
        binding.weddingsWrapper.isVisible = true
    }

    // Keeps the highest scroll percentage reached, reported when the screen is destroyed
    override fun finishLoading() =
        with(binding) {
            // Each call to finishLoading registers one more listener on the root layout's view
            // tree.
            rootServicesDetailLayout.viewTreeObserver.addOnScrollChangedListener {
                val scrollY = wrapperScrollView.scrollY
                val howMuchPercent = getPercentScrollViewed(
                    scrollY,
                    rootServicesDetailLayout,
                    wrapperScrollView,
                    screenHeight
                )
                // Only increases are kept: readings of 40 then 30 leave percentSrollViewed at 40.
                if (howMuchPercent > percentScrollViewed) {
                    percentScrollViewed = howMuchPercent
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the maximum after super.onDestroy, using the value the scroll listener kept.
        this.presenter.onViewNotVisible(this.percentScrollViewed)
    }
}
