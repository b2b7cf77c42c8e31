/*
 * Drives the registration-success screen. On start it pushes the offer, and the customer when one
 * exists, to the attached view, then reports the screen to analytics. The view is nullable and
 * reached through safe calls, so the display steps do nothing once it is cleared, while the
 * analytics calls still run. The close action only asks the router to navigate back.
 */
package com.fenleren.hotels.offers.registrationoffersuccess.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter

class RegistrationOfferSuccessPresenter(override var view: RegistrationOfferSuccessView?,
                                   private val fullOffer: FullOffer,
                                   private val customer: LoyaltyCustomer?,
                                   private val router: Router,
                                   private val tagManager: TagManager
) : ViewModel(), ViewPresenter<RegistrationOfferSuccessView> {

    /**
     * The same analytics name is built three times: the registration-success screen title combined
     * with the offer title, then lowercased for analytics.
     */
    override fun start() {
        view?.displayOfferData(fullOffer)
        // A null customer skips the customer details entirely, leaving that part of the view in
        // its default state.
        if (customer != null) {
            view?.displayCustomerData(customer)
        }
        // Registers the screen data layer under the hotel-deals category before the view and
        // Airship screen events are sent.
        tagManager.addScreenDataLayer(ScreenAnalyticsDataLayer.formatScreenNameWithOfferName(
                ScreenName.SCREENHOTELDEALSOFFERNAMEREGISTRATIONSCS.title,
                fullOffer.title
            ).toLowerCaseForAnalytics(), ScreenCategory.CATEGORYHOTELDEALS.title)
        tagManager.trackView(ScreenAnalyticsDataLayer.formatScreenNameWithOfferName(
            ScreenName.SCREENHOTELDEALSOFFERNAMEREGISTRATIONSCS.title,
            fullOffer.title
        ).toLowerCaseForAnalytics())
        tagManager.trackAirshipScreen(
                    ScreenAnalyticsDataLayer.formatScreenNameWithOfferName(
                        ScreenName.SCREENHOTELDEALSOFFERNAMEREGISTRATIONSCS.title,
                        fullOffer.title
                    ).toLowerCaseForAnalytics()
                )
    }

    /**
     * Reached from the activity's modal close handler.
     */
    fun onCloseButtonClicked() {
        router.goToBack()
    }
}
