/*
 * Contract through which the search bar presenter drives its screen: it pushes search preferences,
 * special rates and promo codes into the view, and reads back the selected price type and whether
 * the promo field is shown. Alerts and loading come from the two inherited interfaces.
 */
package com.fenleren.hotels.searchbar.root.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences

interface SearchBarView : AlertView, LoadingView {

    fun render(searchPreferences: SearchPreferences)

    fun displaySpecialRate(rateSearchType: RateSearchType, includeVoucher: Boolean)

    fun displayPromotionalCode(promotionalCode: String)
    fun resetPromotionalCode()

    fun getSelectedPriceType(): PaymentTypeFilter

    fun setUserPoint(points: Int?)

    fun isPromotionalCodeVisible(): Boolean
    fun showInternalServerErrorDialog()

    fun toggleSearchButton(enable: Boolean)

}
