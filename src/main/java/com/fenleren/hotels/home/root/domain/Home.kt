/*
 * Groups the home screen's campaign with an optional full offer and an optional hero link, and
 * picks where tapping the campaign leads.
 */
package com.fenleren.hotels.home.root.domain

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.deeplinks.domain.DeepLink
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter

data class Home(
    val campaign: Campaign,
    val fullOffer: FullOffer?,
    val heroLink: HeroLink?
) {

    // Opens the full offer if present, otherwise the hero link; returns null when neither exists
    fun navigateToCampaign(
        router: Router,
        deepLinkRouter: DeepLinkRouter,
        deeplinkBuilder: (String) -> DeepLink?
    ): Unit? = fullOffer?.let {
            // The offer is opened with the dates-offers-slider availability origin.
            it.open(router, AvailabilityOrigin.DATES_OFFERS_SLIDER)
        } ?: heroLink?.let {
        // A web-view link skips deep-link building entirely.
        if (it.openInWebView) {
            router.navigateToCommonWebViewActivity(it.link)
        } else {
            // This follows the same rule as HeroLink.open: if the builder makes no deep link, the
            // browser gets the completed URL.
            deeplinkBuilder(it.link)?.open(deepLinkRouter) ?: router.navigateToBrowser(completeUrl(path = it.link))
        }
    }
}
