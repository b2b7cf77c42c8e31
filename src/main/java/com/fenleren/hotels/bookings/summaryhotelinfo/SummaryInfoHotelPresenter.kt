/*
 * Turns each click on the hotel summary into one Router call: dial a phone, send an email, or open
 * the hotel's map or overview by its code.
 */
package com.fenleren.hotels.bookings.summaryhotelinfo

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router

class SummaryInfoHotelPresenter(private val router: Router) : ViewModel() {

    fun phoneClicked(phone: String) = router.callPhone(phone)

    fun emailClicked(email: String) = router.sendEmail(email)

    fun addressClicked(code: String) = router.navigateToHotelMap(code)

    fun exploreHotelClicked(code: String) = router.navigateToOverview(code)
}
