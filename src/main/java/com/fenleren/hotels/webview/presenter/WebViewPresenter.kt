/*
 * Presenter for web view events: phone links and downloads go straight to the router, while deep
 * links and the token request run inside launch, and the token is reported back to the view only
 * if a view is attached.
 */
package com.fenleren.hotels.webview.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.deeplinks.domain.DeepLinkBuildParams
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.webview.domain.WebViewService

internal class WebViewPresenter(
    override var view: WebViewView?,
    private val service: WebViewService,
    private val deepLinkService: DeepLinkService,
    private val deepLinkRouter: DeepLinkRouter,
    private val router: Router
) : ViewPresenter<WebViewView>, ViewModel() {

    override fun start() {

    }

    fun onPhoneNumberClicked(urlPhone: String) {
        router.callPhone(urlPhone)
    }

    fun deepLinkClicked(params: DeepLinkBuildParams) {
        launch {
            // When buildDeepLink returns null, nothing is opened.
            deepLinkService.buildDeepLink(params)?.open(deepLinkRouter)
        }
    }

    fun onDownloadStart(url: String) {
        router.navigateToBrowserOrDeepLink(url)
    }

    fun getUserToken() {
        launch {
            // The Either destructures to its left value or null, then its right value or null, so
            // only one branch below fires.
            val (error, preferences) = service.getUserPreferences()
            preferences?.let {
                view?.onUserTokenReceived(it.token)
            }

            if (error != null) {
                view?.onUserTokenReceived(null)
            }
        }
    }

}
