/*
 * Implements the special-offers screen: a paged offer list that also records how far the user
 * scrolled. The presenter is created lazily through Koin, receiving the activity and the intent's
 * hotel code, and the adapter forwards its clicks to it. When the pagination listener fires,
 * loading flags are set on the adapter and listener and presenter.loadItems is called;
 * finishLoading clears both flags. The first finishLoading also starts tracking the highest scroll
 * percentage, which onDestroy passes to the presenter.
 */
package com.fenleren.hotels.specialoffers.view

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OffersExtra
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.common.view.PaginationScrollListener
import com.fenleren.hotels.databinding.ActivitySpecialOffersBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.specialoffers.presenter.SpecialOffersPresenter
import com.fenleren.hotels.specialoffers.presenter.SpecialOffersView
import com.fenleren.hotels.specialoffers.view.adapter.OffersDealPageAdapter
import kotlin.Pair
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

const val DEFAULT_LINES = 6

class SpecialOffersActivity : BaseActivity(), SpecialOffersView {
    private lateinit var paginationScrollListener: PaginationScrollListener
    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access must come from one thread, here the
     * lifecycle callbacks.
     */
    private val binding: ActivitySpecialOffersBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySpecialOffersBinding.inflate(layoutInflater)
    }
    /**
     * Set in initViews and only read by the scroll listener added in finishLoading.
     */
    private var screenHeight = 0
    /**
     * Only ever raised: readings of 30, 60 and then 40 leave it at 60.
     */
    private var percentScrollViewed: Int = 0
    /**
     * Keeps finishLoading from adding another scroll-change listener on every page load.
     */
    private var isScrollTrackingAdded = false

    // Koin view model resolved with the activity (twice) and the hotel code as parameters
    @OptIn(KoinInternalApi::class)
    val presenter: SpecialOffersPresenter by lazy(LazyThreadSafetyMode.NONE) {
        // The hotel code is null when the intent has no such extra, and it is passed on as null.
        resolveViewModel(
            SpecialOffersPresenter::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = {
                parametersOf(this, this, intent.getStringExtra("extra_hotel_code"))
            },
        )
    }
    val adapter by lazy {
        OffersDealPageAdapter(
            onMoreDetailsClicked = presenter::onMoreDetailsClicked,
            onBookNowClicked = presenter::onOffersBookNowClicked,
            onLinkClicked = presenter::openDeepLinkOrWebView,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        // Runs after initViews, so the lateinit paginationScrollListener is set before
        // disablePagination or finishLoading can touch it.
        bindWithPresenter(presenter)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    private fun initViews() {
        initToolbar()
        screenHeight = getScreenHeight(this)
        val linearLayoutManager = LinearLayoutManager(this)
        // The lambda reads paginationScrollListener only when invoked, which is after the
        // assignment has completed.
        paginationScrollListener = PaginationScrollListener(linearLayoutManager) {
            adapter.isLoading = true
            paginationScrollListener.isLoading = true
            presenter.loadItems(it)
        }
        binding.offersRecyclerView.layoutManager = linearLayoutManager
        binding.offersRecyclerView.addOnScrollListener(paginationScrollListener)
        binding.offersRecyclerView.adapter = adapter
    }

    override fun displayHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun displayHeader(offersExtra: OffersExtra) {
        adapter.offersExtra = offersExtra
    }

    override fun displayOffersList(offers: List<Pair<FullOffer, OfferPrice?>>) {
        adapter.updateItems(offers)
    }

    override fun showPriceBottomBar(isVisible: Boolean) {
        binding.bookNowFragment.isVisible = isVisible
        binding.openCalendarPrice.isVisible = isVisible
    }

    override fun disablePagination() {
        // Nothing in this class turns pagination back on.
        paginationScrollListener.isEnabled = false
    }

    override fun finishLoading() {
        adapter.isLoading = false
        paginationScrollListener.isLoading = false

        if (isScrollTrackingAdded) return
        isScrollTrackingAdded = true
        with(binding) {
            // Fires on every scroll change in the layout's tree, so it only recomputes and keeps a
            // maximum.
            rootSpecialOffersLayout.viewTreeObserver.addOnScrollChangedListener {
                val scrollY = offersRecyclerView.scrollY
                val viewScrolledPercentage = getPercentScrollViewed(
                    scrollY,
                    rootSpecialOffersLayout,
                    offersRecyclerView,
                    screenHeight
                )
                if (percentScrollViewed < viewScrolledPercentage) {
                    percentScrollViewed = viewScrolledPercentage
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports 0 if finishLoading never ran, because tracking then never started.
        presenter.onViewNotVisible(percentScrollViewed)
    }
}
