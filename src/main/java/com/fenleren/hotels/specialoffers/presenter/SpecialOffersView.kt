/*
 * Declares what a special-offers screen must render (hotel name, header, offers each paired with
 * an optional price, a price bar toggle) and how it ends pagination and loading, on top of alert
 * and loading views.
 */
package com.fenleren.hotels.specialoffers.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OffersExtra
import kotlin.Pair

interface SpecialOffersView : AlertView, LoadingView {
    fun displayHotelName(hotelName: String)
    fun displayHeader(offersExtra: OffersExtra)
    fun displayOffersList(offers: List<Pair<FullOffer, OfferPrice?>>)
    fun showPriceBottomBar(isVisible: Boolean)

    fun disablePagination()
    fun finishLoading()
}
