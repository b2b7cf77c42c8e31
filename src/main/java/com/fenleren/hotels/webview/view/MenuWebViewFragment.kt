/*
 * Shows a web page for one menu tab, with the URL and menu position passed in through the fragment
 * arguments. On view creation it reports the position as shown and asks the presenter for the user
 * token. When the token arrives, the web view is configured and loads the URL with cookies. Back
 * presses step through the page history before leaving through the router.
 */
package com.fenleren.hotels.webview.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.mainRouter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentWebviewBinding
import com.fenleren.hotels.main.BaseItemFragment
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.webview.presenter.WebViewPresenter
import com.fenleren.hotels.webview.presenter.WebViewView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val EXTRA_TYPE = "extra_type"
const val EXTRA_URL = "extra_url"

class MenuWebViewFragment : BaseItemFragment(R.layout.fragment_webview), WebViewView {
    private val binding: FragmentWebviewBinding by viewBinding(FragmentWebviewBinding::bind)

    private val presenter by viewModel<WebViewPresenter> { parametersOf(this, activity) }

    /**
     * The cast throws if the host activity is not MainActivity.
     */
    private val mainRouter: MainRouter by lazy {
        (activity as MainActivity).mainRouter
    }

    /**
     * A missing URL argument becomes an empty string.
     */
    private val url by lazy { arguments?.getString(EXTRA_URL) ?: "" }

    /**
     * The !! throws if the argument is absent or not a MenuPosition, so the fragment must be
     * created through newInstance.
     */
    private val menuItem by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(EXTRA_TYPE, MenuItem.MenuPosition::class.java)!!
        } else {
            (arguments?.getSerializable(EXTRA_TYPE) as? MenuItem.MenuPosition)!!
        }
    }

    override val fragmentTag: String = "WebViewMoreFragment"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindWithPresenter(presenter)
        itemShowListener.onItemShowed(menuItem)
        // The token request comes after bindWithPresenter, so the presenter's reply can reach
        // onUserTokenReceived.
        presenter.getUserToken()
        binding.toolbar.arrowBackImageView.run {
            visibility = View.VISIBLE
            setOnClickListenerCustom { onBackPressed() }
        }
    }

    /**
     * With two pages visited, the first press returns to the earlier page and the next leaves
     * through the router.
     */
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            mainRouter.goToBack()
        }
    }

    override fun onUserTokenReceived(token: String?) {
        showLoadingDialog(true)
        binding.webview.run {
            settings.javaScriptEnabled = true
            onPhoneClickListener = presenter::onPhoneNumberClicked
            // The loading dialog shown above is closed only by this finish callback.
            onWebViewFinishedLoading = { hideLoadingDialog() }
            setCookiesAndLoadWeb(token, this@MenuWebViewFragment.url)
        }
    }

    companion object {
        fun newInstance(
            url: String,
            menuItem: MenuItem.MenuPosition,
        ): MenuWebViewFragment {
            val fragment = MenuWebViewFragment()
            val bundle =
                bundleOf(
                    EXTRA_URL to url,
                    EXTRA_TYPE to menuItem,
                )
            fragment.arguments = bundle
            return fragment
        }
    }
}
