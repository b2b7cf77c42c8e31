/*
 * Callbacks the promotional code presenter uses to show loading state and service errors.
 */
package com.fenleren.hotels.overview.view.priceCalendar.promotionalcode

import com.fenleren.hotels.domain.exception.DomainException

interface PromotionalCodeView {
    fun showLoading()

    fun hideLoading()

    fun showError(error: DomainException)
}
