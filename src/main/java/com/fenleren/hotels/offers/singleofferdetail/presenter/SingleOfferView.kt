/*
 * Display contract that the single-offer presenter drives, on top of the loading and alert
 * handling inherited from LoadingView and AlertView. Most display or show calls have a hide
 * counterpart, so each section of the screen can be filled or removed depending on what the offer
 * contains.
 */
package com.fenleren.hotels.offers.singleofferdetail.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.offers.bookingwidget.view.BookingWidgetInfo
import com.fenleren.hotels.offers.root.presenter.viewmodel.OfferViewModel
import org.threeten.bp.LocalDate

interface SingleOfferView : LoadingView, AlertView {
    fun displayTitle(title: String)
    fun showCalloutTitle(title: String)
    fun hideCalloutTitle()
    fun showCalloutDescription(description: String)
    fun hideCalloutDescription()
    fun displayIncludesTitle(includeTitle: String)
    fun displayIncludes(includes: List<String>)
    fun showRelatedOffers(relatedOffers: List<OfferViewModel>)
    fun hideIncludesComponent()
    fun hideExplainComponent()
    fun hideRelatedOffers()
    fun displayBookingWidget(bookingWidgetInfo: BookingWidgetInfo)
    fun displayExplainText(text: String)
    fun displayHeaderImages(media: List<ExternalMedia>)
    fun showImagesIndicator()
    fun hideImagesIndicator()
    /**
     * Both dates are non-null; this contract has no open-ended validity variant.
     */
    fun displayOfferValidFrom(fromDate: LocalDate, toDate: LocalDate)
    fun displayHotel(hotelName: String, brand: String, coBrand: String?)
    fun displayToolbarTitle(title: String)
    fun displayOfferPrice(price: OfferPrice)
    /**
     * The activity writes this message into the same text view that displayOfferPrice uses, so the
     * two calls replace each other.
     */
    fun showNoAvailability()
}
