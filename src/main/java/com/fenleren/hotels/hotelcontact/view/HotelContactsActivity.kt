/*
 * Shows a hotel's contact screen and forwards user actions to a presenter, which calls back
 * through the view interface methods to fill the contact list, header, toolbar title, dispute link
 * and price bar. Koin builds the presenter with this activity passed twice, plus the hotel code
 * from the intent. A second intent extra can hide the book-now area for the whole screen. Once
 * loading finishes, a scroll listener records the deepest scroll percentage, and onDestroy hands
 * it back to the presenter.
 */
package com.fenleren.hotels.hotelcontact.view

import android.os.Bundle
import android.view.View
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.addBottomPaddingFromView
import com.fenleren.hotels.common.extensions.gone
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.utils.getPercentScrollViewed
import com.fenleren.hotels.common.utils.getScreenHeight
import com.fenleren.hotels.databinding.ActivityHotelContactsBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.hotelcontact.domain.Contact
import com.fenleren.hotels.hotelcontact.presenter.HotelContactsPresenter
import com.fenleren.hotels.hotelcontact.presenter.HotelContactsView
import com.fenleren.hotels.hotelcontact.view.adapter.ContactListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HotelContactsActivity : BaseActivity(), HotelContactsView {

    lateinit var adapter: ContactListAdapter

    /**
     * Created on first access in onCreate; NONE skips synchronization, so it should be read from a
     * single thread.
     */
    private val binding: ActivityHotelContactsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHotelContactsBinding.inflate(layoutInflater)
    }
    val presenter: HotelContactsPresenter by viewModel(
        parameters = { parametersOf(this, this, intent.getStringExtra("extra_hotel_code")) }
    )

    /**
     * Defaults to false, so the book-now area stays available unless the caller sets the extra.
     */
    private val hideBookFragment: Boolean by lazy {
        intent.getBooleanExtra("extra_hide_book_now", false)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Holds the highest percentage seen so far and only ever grows; it stays 0 if loading never
     * finishes or the user never scrolls.
     */
    private var percentScrollViewed = 0
    private var screenHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initViews so the listeners attach to the shown views, and
        // the presenter is bound only after that setup.
        setContentView(binding.root)

        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() = with(binding) {
        initToolbar()
        wrapperScrollView.addBottomPaddingFromView(openCalendarPrice)
        // Measured once here and reused by every scroll event.
        screenHeight = getScreenHeight(this@HotelContactsActivity)
        linkDisputeResolutionLabel.setOnClickListenerCustom {
            presenter.onLinkDisputeResolutionClicked()
        }
        setBookNow()
    }

    override fun displayHotelContact(contacts: List<Contact>) {
        // Each call builds a new adapter that replaces any earlier list, and row taps route to the
        // phone and mail handlers below.
        adapter = ContactListAdapter(contacts, ::onPhoneClicked, ::onMailClicked)
        binding.hotelContactRecyclerView.adapter = adapter
    }

    override fun showLinkDisputeResolution() {
        binding.linkDisputeResolutionLabel.visibility = View.VISIBLE
    }

    override fun displayHotelHeader(temporaryMessages: List<String>) {
        binding.hotelHeaderContactsView.visibility = View.VISIBLE
        binding.hotelHeaderContactsView.render(temporaryMessages, presenter::openDeepLinkOrWebView)
    }

    private fun onPhoneClicked(phone: String) {
        presenter.clickPhone(phone)
    }

    private fun onMailClicked(mail: String) {
        presenter.clickEmail(mail)
    }

    private fun setBookNow() {
        // Once hidden here, later showPriceBottomBar calls are ignored, so these views cannot
        // reappear.
        if (hideBookFragment) {
            binding.bookNowFragment.gone()
            binding.openCalendarPrice.gone()
        }
    }

    override fun displayToolbarHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun finishLoading() {
        with(binding) {
            // Track the deepest scroll position reached, reported when the screen is destroyed
            rootHotelContacts.viewTreeObserver.addOnScrollChangedListener {
                val scrolledY = wrapperScrollView.scrollY
                val percentage = getPercentScrollViewed(
                    scrolledY,
                    rootHotelContacts,
                    wrapperScrollView,
                    screenHeight
                )

                // This keeps the maximum: reaching 70 and then scrolling back to 40 leaves 70.
                if (percentage > percentScrollViewed) {
                    percentScrollViewed = percentage
                }
            }
        }
    }

    override fun showPriceBottomBar(isVisible: Boolean) {
        // Visibility changes only when the intent flag did not hide the book-now area.
        if (!hideBookFragment) {
            binding.bookNowFragment.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.openCalendarPrice.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The value is reported after super.onDestroy, and it is still 0 if no scroll was
        // recorded.
        presenter.onViewNotVisible(percentScrollViewed)
    }
}
