/*
 * Receives the rendering calls the services presenter makes after detail data loads, and each
 * successful load ends with finishLoading. Boolean arguments show or hide their element.
 */
package com.fenleren.hotels.servicesdetail.presenter

import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel

interface ServicesDetailView {
  fun displaySpaService()
  fun displayMeetingsService()
  fun displayWeddingsService()
  fun displayToolbarHotelName(hotelName: String)
  fun displayHotelHeader(temporaryMessages: List<String>)
  fun displayAmenities(amenitiesViewModel: List<ServiceViewModel>)
  fun showPriceBottomBar(isVisible: Boolean)
  fun finishLoading()
  fun toggleChargeableServicesLabel(shouldShow: Boolean)
}
