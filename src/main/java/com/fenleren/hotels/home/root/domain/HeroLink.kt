package com.fenleren.hotels.home.root.domain

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.deeplinks.domain.DeepLink
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter

data class HeroLink(
        val link: String,
        val openInWebView: Boolean
){
    fun open(router: Router, deepLinkRouter: DeepLinkRouter, deeplinkBuilder: (String) -> DeepLink?) {
        // Web-view links skip deep-link matching and are passed on without completeUrl.
        if (openInWebView) {
            router.navigateToCommonWebViewActivity(link)
        } else {
            // Fall back to the browser when the link is not a known deep link
            deeplinkBuilder(this.link)?.open(deepLinkRouter) ?: router.navigateToBrowser(completeUrl(path = link))
        }
    }
}
