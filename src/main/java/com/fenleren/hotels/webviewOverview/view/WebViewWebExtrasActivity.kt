/*
 * Shows a hotel's extras page in a WebView, with the hotel name as toolbar title and an optional
 * price bar. The presenter is a ViewModel built by Koin from this activity and the intent extras,
 * and its start method calls back into loadWebView, displayHotelName and showPriceBottomBar. Back
 * presses walk the WebView history before closing the screen.
 */
package com.fenleren.hotels.webviewOverview.view

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.databinding.ActivityWebviewWebextrasBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.webviewOverview.presenter.WebViewWebExtrasPresenter
import com.fenleren.hotels.webviewOverview.presenter.WebViewWebExtrasView
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Intent keys read when the presenter is created; a missing external flag defaults to false, which
 * shows the price bar.
 */
const val EXTRA_WEB_EXTERNAL_HOTEL_WEB_EXTRAS = "extra_web_external_hotel_web_extras"
const val EXTRA_WEB_HOTEL_NAME_WEB_EXTRAS = "extra_web_hotel_name_web_extras"
const val EXTRA_WEB_URL_WEB_EXTRAS = "extra_web_url_web_extras"

class WebViewWebExtrasActivity : BaseActivity(), WebViewWebExtrasView {

    /**
     * Inflated on first access in onCreate; NONE skips locking, so use it only from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebviewWebextrasBinding.inflate(layoutInflater) }
    val presenter: WebViewWebExtrasPresenter by viewModel {
        parametersOf(
            this,
            intent.getStringExtra(EXTRA_WEB_URL_WEB_EXTRAS),
            intent.getStringExtra(EXTRA_WEB_HOTEL_NAME_WEB_EXTRAS),
            intent.getBooleanExtra(EXTRA_WEB_EXTERNAL_HOTEL_WEB_EXTRAS, false)
        )
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
        // Each back press goes one page back in the WebView; finish runs only once there is no
        // history left.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.webviewWebExtras.canGoBack()) {
                binding.webviewWebExtras.goBack()
            } else {
                finish()
            }
        }
    }

    private fun initViews() {
        initToolbar()
    }

    override fun loadWebView(url: String) {
        showLoadingDialog(true)
        binding.webviewWebExtras.run {
            // Routing the load-finished event through the presenter lets it hide the loading
            // dialog.
            onWebViewFinishedLoading = { presenter.hideLoading() }
            loadUrl(completeImageUrl(url = url, params = "?app=true"))
        }
    }

    override fun displayHotelName(hotelName: String) {
        setToolbarTitle(hotelName)
    }

    override fun showPriceBottomBar(isVisible: Boolean) {
        binding.apply {
            // Both views follow one flag: true shows bookNowFragment and openCalendarPrice, while
            // false sets both to gone.
            bookNowFragment.isVisible = isVisible
            openCalendarPrice.isGone = !isVisible
        }
    }
}
