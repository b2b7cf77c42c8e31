/*
 * Lists the display calls the contacts presenter makes: toolbar name, contacts, temporary header
 * messages, the dispute link, the price bar and the end of loading.
 */
package com.fenleren.hotels.hotelcontact.presenter

import com.fenleren.hotels.hotelcontact.domain.Contact

interface HotelContactsView {
    fun displayToolbarHotelName(hotelName: String)
    fun displayHotelContact(contacts: List<Contact>)
    fun finishLoading()
    fun displayHotelHeader(temporaryMessages: List<String>)
    fun showLinkDisputeResolution()
    fun showPriceBottomBar(isVisible: Boolean)
}
