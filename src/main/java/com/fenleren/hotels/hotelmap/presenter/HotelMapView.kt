/*
 * Callbacks the hotel map presenter makes after a successful load. It shows the toolbar name,
 * address and how-to-arrive entries, or hides them, along with temporary messages and price bar
 * visibility. finishLoading comes last.
 */
package com.fenleren.hotels.hotelmap.presenter

import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.hotelmap.domain.HowToArrive
import com.fenleren.hotels.hotelmap.presenter.viewmodel.HotelAddressViewModel

interface HotelMapView : LoadingView {

    fun displayToolbarHotelName(hotelName: String)

    fun displayAddress(hotelAddressViewModel: HotelAddressViewModel)

    fun displayHowToArrives(howToArrives: List<HowToArrive>)

    fun displayTemporaryMessages(temporaryMessages: List<String>)

    fun hideHowToArrive()

    fun showPriceBottomBar(isVisible: Boolean)

    fun finishLoading()
}
