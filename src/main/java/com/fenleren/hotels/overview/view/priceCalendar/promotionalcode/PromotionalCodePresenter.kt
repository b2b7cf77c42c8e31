/*
 * Validates a typed promotional code with the promo service. On success it stores the code and
 * returns to the caller with updated search preferences. The SearchPreferences given at
 * construction supply the special rate id and the destination for every request. The view is
 * driven through showLoading, hideLoading and showError, and it is null-checked at each call, so a
 * detached view is simply skipped.
 */
package com.fenleren.hotels.overview.view.priceCalendar.promotionalcode

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.searchbar.root.domain.PromoCodeService

class PromotionalCodePresenter(
    override var view: PromotionalCodeView?,
    private val router: Router,
    private val promoCodeService: PromoCodeService,
    private val searchPreferences: SearchPreferences
) : ViewModel(),
    ViewPresenter<PromotionalCodeView> {
    /**
     * No setup is needed; nothing happens until validatePromotionalCode is called.
     */
    override fun start() {
    }

    fun validatePromotionalCode(code: String) {
        launch {
            view?.showLoading()
            val specialRateId = searchPreferences.specialRateId
            // The destination code is only sent when the destination is a hotel
            val hotelCode =
                searchPreferences.destination?.run {
                    // For example, a HOTEL destination with code H1 gives hotelCode H1, while any
                    // other type, or no destination at all, gives null.
                    this.code.takeIf { this.type == DestinationType.HOTEL }
                }
            // Destructured into an exception and a result, and each is handled only when it is
            // non-null.
            val (exception, result) = promoCodeService.validatePromoCode(specialRateId, code, hotelCode)
            // Loading is hidden before either outcome is handled, so it also closes on failure.
            view?.hideLoading()
            result?.let {
                // The saved entry is built from the special rate id and the new code. The caller
                // then receives a copy of the preferences with only promotionalCode replaced.
                promoCodeService.savePromoCode(RateSearchType.getById(specialRateId, code))
                router.goBackWithSearchPreferences(
                    searchPreferences.copy(
                        promotionalCode = code
                    )
                )
            }
            exception?.let { view?.showError(it) }
        }
    }
}
