/*
 * Declares what the presenter can ask the home screen to render: inherited alert, loading,
 * lifecycle and version-check behaviour plus home content, customer and error displays.
 */
package com.fenleren.hotels.home.root.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LifecycleView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.home.root.domain.Home
import com.fenleren.hotels.home.root.presenter.viewmodel.LoyaltyCustomerViewModel
import com.fenleren.hotels.splash.presenter.VersionCheckerView

interface HomeView : AlertView, LoadingView, LifecycleView, VersionCheckerView {

    fun displayCampaign(home: Home)

    /**
     * Null is accepted here, so implementations must handle a missing loyalty customer.
     */
    fun displayCustomer(loyaltyCustomer: LoyaltyCustomerViewModel?)

    /**
     * The hotel code may be null even when a booking id is given.
     */
    fun setupDigitalKey(bookingId: String, hotelCode: String?)

    fun setupSearchButton()

    fun displayBackgroundImage(url: String)

    fun showOfflineBackground()

    fun showInternalServerError()
}
